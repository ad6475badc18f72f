package menu;

/** Told when a menu closes and when a submenu opens. */
public interface o_2 {
    void a(j_2 menu, boolean allMenusAreClosing);

    void j(j_2 subMenu);
}
