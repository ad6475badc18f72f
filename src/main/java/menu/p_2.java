package menu;

/** A presenter of a menu: told when the menu closes, its content changes or a submenu is picked. */
public interface p_2 {
    void a(j_2 menu, boolean allMenusAreClosing);

    void k(o_2 callback);

    boolean c(t_2 subMenu);

    void h();

    boolean g();
}
