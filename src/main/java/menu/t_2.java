package menu;

/** A submenu; its header title is the title of the item that opens it. */
public class t_2 extends j_2 {
}
