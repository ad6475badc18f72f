package menu;

/** A submenu; its header title is the title of the item that opens it. */
public class SubMenuBuilder extends MenuBuilder {
}
