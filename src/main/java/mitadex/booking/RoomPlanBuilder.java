/*
 * Builds a day-by-day occupancy grid in which each row is a list of cells: four leading label
 * columns, then five columns per day. Every merged area is recorded in the caller's spans list.
 * loadBookings first keeps only the bookings that overlap the date window. buildRows then
 * optionally adds one group of rows per room category for bookings without a room, followed by one
 * group per room. In each group a booking goes on the first row whose cells are free, and a new
 * row is opened when none is free. The free day slots that remain get placeholder entries carrying
 * the category or room id and the date. The mode set with setMode decides cell colours and
 * tooltips, so it must be set before building.
 */
package mitadex.booking;

import java.awt.Color;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import mitadex.booking.dialog.IndexRange;
import mitadex.booking.dialog.ListEntry;

import tmtemplate.Controller;
import tmtemplate.databox.DataboxZeile;
import tmtemplate.tmUtils.TmBetrag;
import tmtemplate.tmUtils.TmDatum;
import tmtemplate.tmUtils.TmUtils;

public final class RoomPlanBuilder
{
    /**
     * The spans and rows lists are filled in place and never cleared here, so the caller must pass
     * empty lists to get a fresh plan.
     */
    public RoomPlanBuilder(Controller controller, List spans, List rows)
    {
        mode = 0;
        // The leading columns are category, room number, ready state and note, so day columns
        // start at index 4.
        columnOffset = 4;
        this.controller = controller;
        this.spans = spans;
        this.rows = rows;
    }

    /**
     * The unassigned section is built first so its rows come before the room rows. Its spans start
     * at row index 4, so rows must already hold four rows when showUnassigned is true.
     */
    public final void buildRows(int rowIndex, Date firstDay, int numberOfDays, boolean showUnassigned, String sucheString)
    {
        if(showUnassigned)
            buildReservationRows(4, firstDay, numberOfDays, sucheString);
        buildRoomRows(firstDay, numberOfDays, sucheString);
    }

    private void buildReservationRows(int rowIndex, Date firstDay, int numberOfDays, String sucheString)
    {
        // Each row of table 1006 is treated as a category, with its name in column 2. The search
        // is a case-insensitive substring match, and an empty search keeps every category.
        for(Iterator iterator = controller.getData().getTabelle(1006, 0).getZeilen().iterator(); iterator.hasNext();)
        {
            DataboxZeile row = (DataboxZeile)iterator.next();
            int categoryId = row.getId();
            String categoryName = row.get(2);
            if(!sucheString.isEmpty() && !categoryName.toUpperCase().contains(sucheString.toUpperCase()))
                continue;
            List categoryRow = newRow(rows, numberOfDays * 5 + columnOffset);
            categoryRow.set(0, (new StringBuilder(" ")).append(categoryName).toString());
            List al = new ArrayList();
            al.add(categoryRow);
            List bookingRows = bookings;
            for(Iterator iterator1 = bookingRows.iterator(); iterator1.hasNext();)
            {
                DataboxZeile booking = (DataboxZeile)iterator1.next();
                int roomID = TmUtils.pars(booking.get(6), -1);
                int bookingCategoryId = TmUtils.pars(booking.get(5), -1);
                // Only bookings without a room go here: column 6 is unparsable or -1, and column 5
                // must equal this category's id.
                if(roomID == -1 && bookingCategoryId == categoryId)
                    placeBooking(al, booking, firstDay, numberOfDays);
            }

            // Adding rowCounter to rowIndex gives the right grid row because placeBooking appends
            // overflow rows directly after the category row, so the rows of one group are
            // contiguous.
            int rowCounter = -1;
            for(Iterator iterator2 = al.iterator(); iterator2.hasNext();)
            {
                rowCounter++;
                Date thisDay = firstDay;
                List sl = (List)iterator2.next();
                int spalte = columnOffset;
                ListEntry entry;
                for(; spalte < sl.size(); spalte += 5)
                {
                    entry = new ListEntry(10);
                    entry.setText((new StringBuilder()).append(categoryId).toString());
                    entry.setDate(thisDay);
                    // A day block covers columns spalte to spalte+4. A departing booking ends at
                    // spalte+1 and an arriving booking starts at spalte+3, so spalte and spalte+3
                    // show whether the morning and the afternoon are taken. Both free gives a
                    // placeholder spanning all five columns. Only the morning taken gives spalte+2
                    // to spalte+4. Only the afternoon taken gives spalte to spalte+2. With the
                    // offset of 4, day 0 is columns 4 to 8.
                    if(sl.get(spalte).toString().isEmpty() && sl.get(spalte + 3).toString().isEmpty())
                    {
                        sl.set(spalte, entry);
                        spans.add(new IndexRange(rowIndex + rowCounter, 1, spalte, 5));
                    } else
                    if(!sl.get(spalte).toString().isEmpty() && sl.get(spalte + 3).toString().isEmpty())
                    {
                        sl.set(spalte + 2, entry);
                        spans.add(new IndexRange(rowIndex + rowCounter, 1, spalte + 2, 3));
                    } else
                    if(sl.get(spalte).toString().isEmpty() && !sl.get(spalte + 3).toString().isEmpty())
                    {
                        sl.set(spalte, entry);
                        spans.add(new IndexRange(rowIndex + rowCounter, 1, spalte, 3));
                    } else
                    if(!sl.get(spalte).toString().isEmpty() && !sl.get(spalte + 3).toString().isEmpty())
                        sl.set(spalte + 2, entry);
                    thisDay = TmDatum.getDatum_Plus(thisDay, Calendar.DATE, 1);
                }

            }

            // Merges label columns 0 to 2 across every row of this category group, then moves
            // rowIndex past the group.
            spans.add(new IndexRange(rowIndex, al.size(), 0, 3));
            rowIndex += al.size();
        }

    }

    private void buildRoomRows(Date firstDay, int numberOfDays, String sucheString)
    {
        List bookingRows;
        for(Iterator iterator = controller.getData().getTabelle(1000, 0).getZeilen().iterator(); iterator.hasNext();)
        {
            DataboxZeile row = (DataboxZeile)iterator.next();
            // In room table 1000, column 6 holds the category, column 5 the number, column 7 the
            // ready flag and column 9 the note. The search matches against "category#number".
            String roomCategoryName = row.get(6);
            String roomNumber = row.get(5);
            String thisRoomText = (new StringBuilder(String.valueOf(roomCategoryName))).append("#").append(roomNumber).toString();
            if(!sucheString.isEmpty() && !thisRoomText.toUpperCase().contains(sucheString.toUpperCase()))
                continue;
            int roomID = row.getId();
            Date thisDay = null;
            List all = newRow(rows, numberOfDays * 5 + columnOffset);
            // Taken right after newRow has appended the room row, before placeBooking can add
            // overflow rows.
            int roomRowIndex = rows.size() - 1;
            all.set(0, (new StringBuilder(" ")).append(roomCategoryName).toString());
            all.set(1, (new StringBuilder(" ")).append(roomNumber).toString());
            ListEntry readyEntry = new ListEntry(13);
            String readyText = controller.s("zimmer_ist_bereit");
            // A flag value of "1" shows the not-ready text on light grey. Any other value shows
            // the ready text.
            if(row.get(7).equals("1"))
            {
                readyText = controller.s("zimmer_ist_noch_nicht_bereit");
                readyEntry.setColor(Color.LIGHT_GRAY);
            }
            readyEntry.setText((new StringBuilder()).append(row.getId()).toString());
            readyEntry.setLabel((new StringBuilder(" ")).append(readyText).toString());
            all.set(2, readyEntry);
            String notizText = row.get(9);
            all.set(3, (new StringBuilder(" ")).append(notizText).toString());
            List al = new ArrayList();
            al.add(all);
            bookingRows = bookings;
            for(Iterator iterator1 = bookingRows.iterator(); iterator1.hasNext();)
            {
                DataboxZeile booking = (DataboxZeile)iterator1.next();
                int roomID2 = TmUtils.pars(booking.get(6), -1);
                if(roomID2 == roomID)
                    placeBooking(al, booking, firstDay, numberOfDays);
            }

            thisDay = firstDay;
            int spalte = columnOffset;
            // Only the room's first row receives free-slot placeholders, using the same checks as
            // the category section. When both halves of a day are taken, the block is left
            // untouched, and overflow rows keep their empty cells.
            while(spalte < all.size()) 
            {
                ListEntry entry = new ListEntry(12);
                entry.setText((new StringBuilder()).append(row.getId()).toString());
                entry.setDate(thisDay);
                if(all.get(spalte).toString().isEmpty() && all.get(spalte + 3).toString().isEmpty())
                {
                    all.set(spalte, entry);
                    spans.add(new IndexRange(roomRowIndex, 1, spalte, 5));
                } else
                if(!all.get(spalte).toString().isEmpty() && all.get(spalte + 3).toString().isEmpty())
                {
                    all.set(spalte + 2, entry);
                    spans.add(new IndexRange(roomRowIndex, 1, spalte + 2, 3));
                } else
                if(all.get(spalte).toString().isEmpty() && !all.get(spalte + 3).toString().isEmpty())
                {
                    all.set(spalte, entry);
                    spans.add(new IndexRange(roomRowIndex, 1, spalte, 3));
                } else
                if(!all.get(spalte).toString().isEmpty())
                    all.get(spalte + 3).toString().isEmpty();
                spalte += 5;
                thisDay = TmDatum.getDatum_Plus(thisDay, Calendar.DATE, 1);
            }
        }

    }

    private void placeBooking(List al, DataboxZeile booking, Date firstDay, int numberOfDays)
    {
        Date lastDay = TmDatum.getDatum_Plus(firstDay, Calendar.DATE, numberOfDays - 1);
        Date arrivalDate = TmDatum.dbToDate(booking.get(9));
        Date departureDate = TmDatum.dbToDate(booking.get(10));
        // Arrival maps to the afternoon cell of its day and departure to the morning cell. With an
        // offset of 4, arriving on day 0 and departing on day 2 gives columns 7 and 15.
        int spalteVon = findColumn(firstDay, lastDay, arrivalDate, numberOfDays, 1);
        int spalteBis = findColumn(firstDay, lastDay, departureDate, numberOfDays, -1);
        boolean found = false;
        List sl;
        boolean occupied;
        for(Iterator iterator = al.iterator(); iterator.hasNext();)
        {
            sl = (List)iterator.next();
            occupied = false;
            // A row fits only if every cell in the range is the empty string. A ListEntry or a "B"
            // cell blocks it.
            for(int col = spalteVon; col <= spalteBis; col++)
            {
                Object o = sl.get(col);
                if(!(o instanceof String))
                {
                    occupied = true;
                    break;
                }
                String s = (String)o;
                if(!s.equals(""))
                {
                    occupied = true;
                    break;
                }
            }

            if(occupied)
                continue;
            fillBookingCells(sl, spalteVon, spalteBis, booking);
            found = true;
            break;
        }

        // When no row fits, a new row is appended both to the grid and to the group, directly
        // after the group's existing rows.
        if(!found)
        {
            sl = newRow(rows, numberOfDays * 5 + columnOffset);
            al.add(sl);
            fillBookingCells(sl, spalteVon, spalteBis, booking);
        }
    }

    private void fillBookingCells(List sl, int spalteVon, int spalteBis, DataboxZeile booking)
    {
        ListEntry entry = new ListEntry(100);
        setCellColor(entry, booking);
        entry.setText((new StringBuilder()).append(booking.getId()).toString());
        entry.setLabel(booking.get(16));
        String einstellungAnzahlPersonen = controller.getEinstellung("tab.res.showanzpers");
        // With setting "X", the label gets the number of adults plus children (columns 28 and 29,
        // where unparsable values count as 0). For example, 2 adults and 1 child give "Name (3)".
        if(einstellungAnzahlPersonen != null && einstellungAnzahlPersonen.equals("X"))
        {
            int anzahlErwachseneInt = TmUtils.pars(booking.get(28), 0);
            int anzahlKinderInt = TmUtils.pars(booking.get(29), 0);
            int anzahlPersonen = anzahlErwachseneInt + anzahlKinderInt;
            entry.setLabel((new StringBuilder()).append(booking.get(16)).append(" (").append(anzahlPersonen).append(")").toString());
        }
        setCellText(entry, booking);
        sl.set(spalteVon, entry);
        // The "B" marks make later placement and free-slot checks treat these cells as taken.
        for(int col = spalteVon + 1; col <= spalteBis; col++)
            sl.set(col, "B");

        int rowIndex = 0;
        // The grid index is found by comparing object identity, not list contents.
        for(Iterator iterator = rows.iterator(); iterator.hasNext();)
        {
            Object o = iterator.next();
            if(o == sl)
                break;
            rowIndex++;
        }

        // The width includes both ends: columns 7 to 15 give a width of 9.
        spans.add(new IndexRange(rowIndex, spalteVon, spalteBis - spalteVon + 1));
    }

    private void setCellText(ListEntry entry, DataboxZeile booking)
    {
        // An empty status means reserved, "E" checked in and "A" checked out. Any other code is
        // shown unchanged, and the billing status follows the same pattern with "R".
        String status = booking.get(30);
        if(status.isEmpty())
            status = controller.s("reserviert");
        else
        if(status.equals("E"))
            status = controller.s("eingecheckt");
        else
        if(status.equals("A"))
            status = controller.s("ausgecheckt");
        String rechnungsstatus = booking.get(32);
        if(rechnungsstatus.isEmpty())
            rechnungsstatus = controller.s("nicht_abgerechnet");
        else
        if(rechnungsstatus.equals("R"))
            rechnungsstatus = controller.s("abgerechnet");
        TmBetrag betrag = TmBetrag.parseDbToTmbetrag_OhneException(booking.get(23));
        // An unparsable day count counts as 1. If the division throws, the per-day price stays a
        // copy of the total amount.
        int anzahlTage = TmUtils.pars(booking.get(11), 1);
        TmBetrag preisPerTag = betrag.clone();
        try
        {
            preisPerTag = betrag.dividieren(anzahlTage);
        }
        catch(Exception ex)
        {
        }
        String guestNumber = booking.get(17);
        String guestId = "";
        // The guest number in booking column 17 is matched against column 4 of table 1020, and the
        // first match supplies the guest's row id.
        for(Iterator iterator = controller.getData().getTabelle(1020, 0).getZeilen().iterator(); iterator.hasNext();)
        {
            DataboxZeile row = (DataboxZeile)iterator.next();
            if(row.get(4).equals(guestNumber))
            {
                guestId = (new StringBuilder()).append(row.getId()).toString();
                break;
            }
        }

        String contactsHtml = "";
        for(Iterator iterator1 = controller.getData().getTabelle(1027, 0).getZeilen().iterator(); iterator1.hasNext();)
        {
            DataboxZeile contact = (DataboxZeile)iterator1.next();
            // Adds a "label: value" line for each contact row of that guest. If no guest was
            // found, guestId stays empty, so only contact rows whose first column is empty match.
            if(contact.get(0).equals((new StringBuilder()).append(guestId).toString()))
                contactsHtml = (new StringBuilder(String.valueOf(contactsHtml))).append(contact.get(3)).append(": ").append(contact.get(4)).append("<br />").toString();
        }

        String tmp = "";
        // Modes 0 and 1 show the booking details. Other modes show the note from column 22 with
        // line breaks turned into HTML breaks, or a localized "no note" text.
        if(mode == 0 || mode == 1)
            tmp = (new StringBuilder("<html>")).append(controller.s("buchungsnummer")).append(": ").append(booking.get(4)).append("<br />").append(controller.s("gast")).append(": ").append(booking.get(14)).append(" ").append(booking.get(16)).append("<br />").append(TmDatum.dbToGui(controller, booking.get(9))).append(" - ").append(TmDatum.dbToGui(controller, booking.get(10))).append("<br />").append(controller.s("anzahl_der_tage")).append(": ").append(booking.get(11)).append("<br />").append(controller.s("preis")).append(": ").append(betrag.getTmbetragToGui(controller)).append("<br />").append(controller.s("preis_per_tag")).append(": ").append(preisPerTag.getTmbetragToGui(controller)).append("<br />").append(controller.s("status")).append(": ").append(status).append("<br />").append(controller.s("rechnungsstatus")).append(": ").append(rechnungsstatus).append("<br />").append(contactsHtml).append("</html>").toString();
        else
        if(!booking.get(22).isEmpty())
            tmp = (new StringBuilder("<html>")).append(booking.get(22).replaceAll("\n", "<br />")).append("</html>").toString();
        else
            tmp = (new StringBuilder("<html>")).append(controller.s("keine_internet_notiz_ist_hinterlassen.")).append("</html>").toString();
        entry.setTooltip(tmp);
    }

    private void setCellColor(ListEntry entry, DataboxZeile booking)
    {
        // Mode 0 colours by stay status, with white left only for unknown codes. Mode 1 colours
        // green when billed and red otherwise. Other modes use yellow when a note exists and grey
        // otherwise.
        Color color = new Color(255, 255, 255);
        if(mode == 0)
        {
            String status = booking.get(30);
            if(status.isEmpty())
                color = new Color(255, 255, 0);
            else
            if(status.equals("E"))
                color = new Color(153, 255, 153);
            else
            if(status.equals("A"))
                color = new Color(204, 204, 255);
        } else
        if(mode == 1)
        {
            String rechnungsstatus = booking.get(32);
            if(rechnungsstatus.equals("R"))
                color = new Color(153, 255, 153);
            else
                color = new Color(255, 153, 153);
        } else
        if(!booking.get(22).isEmpty())
            color = new Color(255, 255, 0);
        else
            color = new Color(229, 229, 229);
        entry.setColor(color);
    }

    // Each day takes five columns after the leading columns; returns -1 if the day is not found.
    private int findColumn(Date firstDay, Date lastDay, Date thisDay, int maxLength, int compareType)
    {
        // Dates before the window clamp to the first day column. Dates after it clamp to the last
        // column for departures and the next-to-last column for arrivals. Inside the window the
        // result is offset + 5 × day + 2 ± 1, so an arrival on day 3 gives 4 + 15 + 3 = 22.
        if(thisDay.before(firstDay))
            return columnOffset;
        if(thisDay.after(lastDay))
        {
            if(compareType == -1)
                return columnOffset + (maxLength * 5 - 1);
            else
                return columnOffset + (maxLength * 5 - 2);
        }
        Date checkDate = TmDatum.getDatum_Plus(firstDay, Calendar.DATE, 0);
        int day = 0;
        // Steps one day at a time and returns -1 as soon as a step passes thisDay without matching
        // it exactly.
        for(; !checkDate.equals(thisDay); day++)
        {
            checkDate = TmDatum.getDatum_Plus(checkDate, Calendar.DATE, 1);
            if(checkDate.after(thisDay))
                return -1;
        }

        return columnOffset + day * 5 + 2 + compareType;
    }

    public final void loadBookings(Date firstDay, int numberOfDays)
    {
        // Keeps the bookings that overlap the window, ends included: a window of 7 days starting
        // Monday ends Sunday, so a stay from Saturday to the next Tuesday is kept. buildRows reads
        // this list, so this method must run first with the same window.
        Date lastDay = TmDatum.getDatum_Plus(firstDay, Calendar.DATE, numberOfDays - 1);
        bookings = new ArrayList();
        List list = controller.getData().getTabelle(1010, 0).getZeilen();
        for(Iterator iterator = list.iterator(); iterator.hasNext();)
        {
            DataboxZeile row = (DataboxZeile)iterator.next();
            Date arrivalDate = TmDatum.dbToDate(row.get(9));
            Date departureDate = TmDatum.dbToDate(row.get(10));
            // Rows whose arrival or departure date converts to null are skipped.
            if(arrivalDate == null || departureDate == null)
                continue;
            if(arrivalDate.after(lastDay))
                continue;
            if(departureDate.before(firstDay))
            {
                continue;
            } else
            {
                bookings.add(row);
                continue;
            }
        }

    }

    /**
     * The row is appended to rows before it is filled, so a caller can take rows.size() - 1 as its
     * index.
     */
    private static List newRow(List rows, int width)
    {
        List row = new ArrayList();
        rows.add(row);
        for(int i = 0; i < width; i++)
            row.add("");

        return row;
    }

    /**
     * 0 means status colours, 1 means billing colours, and any other value means note-based
     * colours and tooltips. The change takes effect on the next build.
     */
    public final void setMode(int mode)
    {
        this.mode = mode;
    }

    private Controller controller;
    private List spans;
    private List rows;
    /**
     * Null until loadBookings runs.
     */
    private List bookings;
    private int mode;
    private int columnOffset;
}
