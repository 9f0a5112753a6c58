/*
 * On a mouse press, asks ReservationTimelinePanel.getSelectedEntry for the ListEntry picked among
 * the given rows, clears the table selection and dispatches on the entry's number. Number 100
 * looks up the data-table-1010 row whose id matches the entry text and opens the booking dialog
 * for it. Numbers 10 and 12 build a new booking from the entry's date and parsed id and open it in
 * the main frame. Number 13 flips column 7 of the matching data-table-1000 row, saves it and
 * reloads the panel; 3 and any other number do nothing.
 */
package mitadex.booking;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import mitadex.frame.MainFrame;

import mitadex.booking.dialog.ListEntry;
import tmtemplate.databox.DataboxZeile;
import tmtemplate.tmUtils.TmUtils;

final class RowMouseListener extends MouseAdapter {
    private List rows;

    private ReservationTimelinePanel table;


    RowMouseListener(ReservationTimelinePanel table, List rows) {
        this.table = table;
        this.rows = rows;
    }


    @Override
    public final void mousePressed(MouseEvent e) {
        ListEntry le = ReservationTimelinePanel.getSelectedEntry(table, this.rows);
        // Cleared before the null check, so a press that yields no entry still leaves nothing
        // selected.
        table.table.clearSelection();
        if (le == null) return;
        //person?
        if (le.getNumber() == 100) {
            List liste = (List) (table.controller.getData().getTabelle(1010,
                    0).getZeilen());
            DataboxZeile booking = null;
            for (Iterator it = liste.iterator(); it.hasNext();) {
                DataboxZeile d = (DataboxZeile) it.next();
                // Matches by string, entry text against "" + id, so text "042" would not match id
                // 42 and the method returns without opening anything.
                if (le.getText().equals("" + d.getId())) {
                    booking = d;
                    break;
                }
            }
            if (booking == null) return;

            ReservationTimelinePanel.openBookingDialog(table, booking);
        }
        else if (le.getNumber() == 10) {
            int id = TmUtils.pars(le.getText(), -1);
            Date date = le.getDate();
            DataboxZeile line = ReservationTimelinePanel.createCategoryBooking(table, date, id);
            // Requires the controller's GUI to be a MainFrame; any other type makes this cast
            // throw ClassCastException.
            MainFrame frame = (MainFrame) table.controller.getGui();
            frame.openReservation(line, true);
        }
        else if (le.getNumber() == 12) {
            int id = TmUtils.pars(le.getText(), -1);
            Date date = le.getDate();
            DataboxZeile line = ReservationTimelinePanel.createRoomBooking(table, date, id);
            MainFrame frame = (MainFrame) table.controller.getGui();
            frame.openReservation(line, true);
        }
        else if (le.getNumber() == 13) {
            int id = TmUtils.pars(le.getText(), -1);
            DataboxZeile line = null;
            List liste = (List) (table.controller.getData().getTabelle(1000,
                    0).getZeilen());
            for (Iterator it = liste.iterator(); it.hasNext();) {
                DataboxZeile d = (DataboxZeile) it.next();
                // Unlike the number-100 branch, this lookup compares numerically after parsing the
                // entry text.
                if ((d.getId() == id)) {
                    line = d;
                    break;
                }
            }
            if (line != null) {
                // toggle column 7 between "0" and "1"
                String belegt = line.get(7);
                // Any value other than "0", for example "2", becomes "0"; column 7 must not be
                // null here, or equals throws.
                if (belegt.equals("0")) line.set(7, "1");
                else line.set(7, "0");
                // The changed row is stored back through the data object first, and only then is
                // the panel reloaded.
                table.controller.getData().updateTabelle(1000, line);
                table.reloadTable();
            }
        }
        else if (le.getNumber() == 3) {
        } else {
        }
    }
}
