package app.panel;

import permission.PermissionBuilder;

/**
 * Factory for ToolPanel instances.
 */
public class ToolPanelFactory {

    /**
     * Passes itself as the type parameter, so inherited methods typed on that parameter return
     * ToolPanel.
     */
    public static class ToolPanel extends PermissionBuilder<ToolPanel> {

        public void refresh() {
            // Delegates to the inherited request(); refresh adds no behaviour of its own.
            request();
        }
    }

    /**
     * Creates a new tool panel
     */
    public static ToolPanel createPanel() {
        return new ToolPanel();
    }
}
