/*
 * Adds two drawable resource ids to an aspect ratio: the icon shown normally and the one shown
 * when the item is selected.
 */
package app.ratio;

public class AspectRatioItem extends AspectRatio {
    public int icon;
    public int selectedIcon;

    public AspectRatioItem(int width, int height, int icon, int selectedIcon) {
        super(width, height);
        this.icon = icon;
        this.selectedIcon = selectedIcon;
    }

    public int getSelectedIcon() {
        return selectedIcon;
    }

    public int getIcon() {
        return icon;
    }
}
