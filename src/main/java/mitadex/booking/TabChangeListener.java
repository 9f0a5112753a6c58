/*
 * Forwards every change event from the tabbed pane to the static ReservationTabPanel.onTabChanged,
 * along with the panel given at construction.
 */
package mitadex.booking;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

final class TabChangeListener implements ChangeListener
{
    private ReservationTabPanel owner;
    
    TabChangeListener(final ReservationTabPanel owner) { this.owner = owner; }
    
    @Override
    public final void stateChanged(final ChangeEvent changeEvent) {
        ReservationTabPanel.onTabChanged(this.owner, changeEvent);
    }
}
