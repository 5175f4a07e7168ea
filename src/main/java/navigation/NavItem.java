package navigation;

/**
 * One tab of the bottom navigation (also named navitems.NavItem): a title and an icon resource.
 */
public final class NavItem {
    public final int title;
    public final int icon;

    public NavItem(int title, int icon) {
        this.title = title;
        this.icon = icon;
    }
}
