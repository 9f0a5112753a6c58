/*
 * Forwards each action event, together with the panel given at construction, to
 * ReservationTimelinePanel.openSettings; keeps no other state of its own.
 */
package mitadex.booking;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class SettingsButtonListener implements ActionListener {
    private ReservationTimelinePanel table;


    SettingsButtonListener(ReservationTimelinePanel table) {
        this.table = table;
    }


    @Override
    public final void actionPerformed(ActionEvent e) {
        ReservationTimelinePanel.openSettings(table, e);
    }
}
