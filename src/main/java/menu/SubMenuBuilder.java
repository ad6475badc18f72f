/*
 * A MenuBuilder with nothing added. Its type marks a nested menu, which addSubMenu creates and
 * which a presenter is asked to open.
 */
package menu;

public class SubMenuBuilder extends MenuBuilder {
}
