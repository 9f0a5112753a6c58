/*
 * Forwards each componentShown event to the owning panel's inputPanelComponentShown method; every
 * other component event keeps ComponentAdapter's empty default.
 */
package mitadex.preisangabe;

import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

/**
 * Eventhandler for UI.
 */
final class ComponentShownAdapter extends ComponentAdapter
{
    private RoomPriceEditPanel panel;

    ComponentShownAdapter(RoomPriceEditPanel panel)
    {
        super();
        this.panel = panel;
    }

    @Override
    public final void componentShown(ComponentEvent ce)
    {
        panel.inputPanelComponentShown(ce);
    }
}
