/*
 * Shows and edits one booking row in a Swing form. The constructor either draws a fresh booking
 * number for a new booking or copies an existing row's columns into the fields, and saveToRow
 * writes the fields back into those same column positions. Arrival, nights and departure are kept
 * in step by feldeGeaendert, which the TmListeners registrations call with a field number; date,
 * rate and category changes rerun recalcPrice, which adds one Pricing day price per night. The
 * chosen category, room, guest and rate are held as row ids, -1 meaning none, set by the combo
 * handlers and by the picker callbacks setGuest, applyRate and setRoomCategory. checkInput gathers
 * the problems it tests for, including a room availability check, and shows them together.
 */
package mitadex.booking;

import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.BorderFactory;
import javax.swing.DefaultComboBoxModel;
import javax.swing.GroupLayout;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.LayoutStyle;
import javax.swing.border.TitledBorder;

import tmtemplate.Controller;
import tmtemplate.databox.DataboxZeile;
import tmtemplate.databox.Databox_Combobox;
import tmtemplate.einstellungen.DialogEinstellung_Edit;
import tmtemplate.einstellungen.IListener;
import tmtemplate.einstellungen.PE_TAB_Dict_Combo_Detail;
import tmtemplate.einstellungen.miListe.DialogEinstellungenDict;
import tmtemplate.einstellungen.miListe.InterfacePanel_Edit;
import tmtemplate.einstellungen.miListe.PE_TAB;
import tmtemplate.einstellungen.miListe.PanelEinstellungListeConfig;
import tmtemplate.gui.FehlerMeldungController;
import tmtemplate.tmUtils.TmBetrag;
import tmtemplate.tmUtils.TmDatum;
import tmtemplate.tmUtils.TmListeners;
import tmtemplate.tmUtils.TmListenersInterface;
import tmtemplate.tmUtils.TmTimestamp;
import tmtemplate.tmUtils.TmUtils;
import mitadex.booking2.Availability;
import mitadex.booking2.Pricing;
import mitadex.gui.guests.GuestEditPanel;
import mitadex.gui.guests.GuestListPanel;
import mitadex.booking.dialog.RoomFilterPanel;
import mitadex.dialog.ZimmerkategorienPanel;
import mitadex.preisangabe.TarifDetailPanel;

/**
 * Form panel for entering and editing a booking.
 */
public class BookingFormPanel extends javax.swing.JPanel implements TmListenersInterface {

    /**
     * Static, so all forms share this one title, and the constructor of each new form overwrites
     * it with the localised "buchungsdaten" text.
     */
    public static String bookingTitle;
    /**
     * Supplies localised texts through s(), the settings read and written during number
     * generation, and the data tables this form reads rows from.
     */
    Controller controller;
    /**
     * Row handed in by the caller; null selects the new-booking branch of the constructor,
     * otherwise its columns prefill the form.
     */
    private DataboxZeile databoxRow;
    /**
     * False during construction and while feldeGeaendert rewrites fields itself; the room category
     * and room combo handlers ignore events while it is false.
     */
    boolean formInitialized = false;
    /**
     * Passed to Availability.isAvailable in both checkInput and refreshRooms, together with the
     * room id and the stay dates.
     */
    private int bookingId;
    /**
     * Setting holding the text put in front of generated booking numbers; a null value is treated
     * as no prefix.
     */
    public static String numberPrefixKey = "num.praefix.1010";
    /**
     * Setting holding the last number handed out; the constructor starts its search one above it
     * and writes back the number it settles on.
     */
    public static String numberKey = "num.nummer.1010";
    /**
     * Written to column 0 by saveToRow; starts as the constructor argument and is replaced by
     * column 0 of an existing row when that column is not empty.
     */
    private String creationTime;
    private String changeTime;
    private InterfacePanel_Edit editPanel;
    /**
     * Row ids of the chosen room category, room, guest and rate; -1 means nothing chosen, and
     * saveToRow writes them as text, so an unset id is stored as "-1".
     */
    int roomCategoryId = -1;
    int roomId = -1;
    int guestId = -1;
    int rateId = -1;
    /**
     * Compared with column 0 of other rows during number generation; a row whose column 0 equals
     * this text does not block a number.
     */
    private String emptyText = "";
    private DataboxZeile existingRow = null;
    /**
     * Rooms listed in roomCombo, in the same order: combo index i above 0 stands for element i -
     * 1, because refreshRooms adds a blank first item before the rooms.
     */
    List availableRooms = new ArrayList();
    private javax.swing.JButton roomSelectButton;
    private javax.swing.JButton categorySelectButton;
    private javax.swing.JButton guestSearchButton;
    private javax.swing.JButton guestAddButton;
    private javax.swing.JButton rateSelectButton;
    private javax.swing.JButton channelEditButton;
    private javax.swing.JButton createdByEditButton;
    private javax.swing.JComboBox arrivalMonthCombo;
    /**
     * Its selected index is mapped to rows of table 1006 in roomCategoryComboActionPerformed,
     * which counts on a blank entry before those rows.
     */
    JComboBox roomCategoryCombo;
    JComboBox roomCombo;
    private javax.swing.JComboBox departureMonthCombo;
    private javax.swing.JComboBox adultsCombo;
    private javax.swing.JComboBox childrenCombo;
    /**
     * Editable, so its text can be a value not in the list; saveToRow passes it to
     * saveComboToDataboxLookup before storing it.
     */
    JComboBox createdByCombo;
    JComboBox channelCombo;
    private javax.swing.JLabel roomCategoryLabel;
    private javax.swing.JLabel rateNameLabel;
    private javax.swing.JLabel adultsLabel;
    private javax.swing.JLabel departureLabel;
    private javax.swing.JLabel currencyLabel;
    private javax.swing.JLabel childrenLabel;
    private javax.swing.JLabel languageLabel;
    private javax.swing.JLabel countryLabel;
    private javax.swing.JLabel bookingNumberLabel;
    private javax.swing.JLabel bookingDateLabel;
    private javax.swing.JLabel createdByLabel;
    private javax.swing.JLabel nightsLabel;
    private javax.swing.JLabel channelLabel;
    private javax.swing.JLabel arrivalLabel;
    private javax.swing.JLabel roomLabel;
    private javax.swing.JLabel salutationLabel;
    private javax.swing.JLabel nameLabel;
    private javax.swing.JLabel firstNameLabel;
    private javax.swing.JLabel guestNumberLabel;
    private javax.swing.JLabel priceLabel;
    private javax.swing.JLabel rateLabel;
    private javax.swing.JPanel stayPanel;
    private javax.swing.JPanel roomPanel;
    private javax.swing.JPanel occupancyPanel;
    private javax.swing.JPanel ratePanel;
    private javax.swing.JPanel guestPanel;
    private javax.swing.JPanel masterDataPanel;
    private javax.swing.JPanel guestButtonPanel;
    private javax.swing.JTextField nightsField;
    JTextField languageField;
    private javax.swing.JTextField arrivalDayField;
    private javax.swing.JTextField arrivalYearField;
    private javax.swing.JTextField departureDayField;
    private javax.swing.JTextField departureYearField;
    JTextField countryField;
    private javax.swing.JTextField priceField;
    private javax.swing.JTextField bookingNumberField;
    private javax.swing.JTextField bookingDateField;
    JTextField guestNumberField;
    private javax.swing.JTextField arrivalWeekdayField;
    private javax.swing.JTextField departureWeekdayField;
    JTextField salutationField;
    JTextField nameField;
    JTextField firstNameField;
    private javax.swing.JTextField rateField;
    private javax.swing.JTextField rateNameField;

    /**
     * Builds the widgets, localises the labels, prepares either a new booking or an edit of
     * databoxRow, and registers the field listeners only at the very end, so none of the field
     * writes made during setup reach feldeGeaendert.
     */
    public BookingFormPanel(Controller controller, ReservationEditPanel editPanel, DataboxZeile databoxRow, int bookingId, String creationTime) {
        // Must run first: every statement below reads or writes widgets that initComponents
        // creates.
        initComponents();
        this.controller = controller;
        this.editPanel = editPanel;
        this.databoxRow = databoxRow;
        this.creationTime = creationTime;
        this.bookingId = bookingId;
        // The section titles are set through a TitledBorder cast, which works only because
        // initComponents gives each of these panels a titled border.
        bookingTitle = controller.s("buchungsdaten");
        ((TitledBorder) (masterDataPanel.getBorder())).setTitle(this.controller.s("stammdaten"));
        //// Stammdaten
        bookingNumberLabel.setText(this.controller.s("buchungsnummer") + ":");
        bookingDateLabel.setText(this.controller.s("buchungsdatum") + ":");
        createdByLabel.setText(this.controller.s("angelegt_durch") + ":");
        channelLabel.setText(this.controller.s("vertriebsweg") + ":");
        /// Gast
        ((TitledBorder) (guestPanel.getBorder())).setTitle(this.controller.s("gast"));
        guestNumberLabel.setText(this.controller.s("gastnummer") + ":");
        salutationLabel.setText(this.controller.s("anrede") + ":");
        nameLabel.setText(this.controller.s("name1") + ":");
        firstNameLabel.setText(this.controller.s("name2") + ":");
        languageLabel.setText(this.controller.s("sprache") + ":");
        countryLabel.setText(this.controller.s("land") + ":");
        guestSearchButton.setToolTipText(this.controller.s("auswaehlen"));
        guestAddButton.setToolTipText(this.controller.s("hinzufuegen"));
        //// Aufenthalt
        ((TitledBorder) (stayPanel.getBorder())).setTitle(this.controller.s("aufenthalt"));
        arrivalLabel.setText(this.controller.s("anreise") + ":");
        nightsLabel.setText(this.controller.s("uebernachtungen") + ":");
        departureLabel.setText(this.controller.s("abreise") + ":");
        //// Personen
        ((TitledBorder) (occupancyPanel.getBorder())).setTitle(this.controller.s("anzahl_der_personen"));
        adultsLabel.setText(this.controller.s("erwachsene") + ":");
        childrenLabel.setText(this.controller.s("kinder") + ":");
        //// Tarif
        ((TitledBorder) (ratePanel.getBorder())).setTitle(this.controller.s("tarif"));
        rateLabel.setText(this.controller.s("tarif") + ":");
        rateNameLabel.setText(this.controller.s("tarifbezeichnung") + ":");
        ///// Zimmer
        ((TitledBorder) (roomPanel.getBorder())).setTitle(this.controller.s("zimmer"));
        roomCategoryLabel.setText(this.controller.s("zimmerkategorie") + ":");
        roomLabel.setText(this.controller.s("zimmer") + ":");
        priceLabel.setText(this.controller.s("preis") + ":");
        // Replaces the placeholder currency text from initComponents with the controller's
        // currency symbol.
        currencyLabel.setText(this.controller.getWaehrungszeichen());

        rateSelectButton.setText(this.controller.s("auswaehlen..."));
        categorySelectButton.setText(this.controller.s("auswaehlen..."));
        roomSelectButton.setText(this.controller.s("auswaehlen..."));

        // Clears the placeholder texts from initComponents so a new booking starts blank; the edit
        // branch below overwrites these fields again from the row.
        bookingNumberField.setText("");
        // The month combos must be filled before setArrivalDate and setDepartureDate select a
        // month index in them, or that index would be out of range.
        TmUtils.fillComboMitMonaten(controller, arrivalMonthCombo);
        TmUtils.fillComboMitMonaten(controller, departureMonthCombo);

        // Arrival defaults to today, then updateNights derives a departure from arrival plus
        // whatever the nights field holds at this point, before that field is set to "1".
        setArrivalDate(new Date());
        updateNights();
        // A new booking shows one night; in the edit branch column 11 replaces this value.
        nightsField.setText("1");
        salutationField.setText("");
        firstNameField.setText("");
        nameField.setText("");
        guestNumberField.setText("");
        languageField.setText("");
        countryField.setText("");
        rateField.setText("");
        rateNameField.setText("");
        priceField.setText("");
        // The booking date defaults to today's date in TmDatum's display format; the edit branch
        // replaces it from column 25.
        bookingDateField.setText(
                TmDatum.getCurDatum(controller));

        // Each combo is filled from a numbered table with the same trailing arguments that
        // saveToRow and the edit-button callbacks use for it, so the lists and the saved values
        // stay consistent.
        Databox_Combobox.fillComboAusDatabox(controller, createdByCombo, 1013, 0, 2);
        Databox_Combobox.fillComboAusDatabox(controller, channelCombo, 1014, 0, 2);
        Databox_Combobox.fillComboAusDatabox(controller, roomCategoryCombo, 1006, 0, 2);
        // The rooms depend on both category and dates, so the list stays empty here until
        // refreshRooms runs in the edit branch or on a category change.
        roomCombo.removeAllItems();
        if (databoxRow == null) {
            // Prefix and counter come from the two settings named by numberPrefixKey and
            // numberKey.
            String prefix = controller.getEinstellung(numberPrefixKey);
            if (prefix == null) {
                prefix = "";
            }

            // The search starts one above the stored counter; example: prefix "B" and a counter of
            // 41 give "B42" as the first candidate.
            int nummer = controller.getEinstellungInt(numberKey) + 1;
            // count up until the booking number is not used yet
            while (true) {
                String bookingNumber = prefix + nummer;
                boolean bookingNumberExists = false;
                // Re-read on every pass; column 4 of these rows is the column saveToRow fills from
                // bookingNumberField, which is why the candidate is compared with it.
                List bookings = controller.getData().getTabelle(1010, 0).getZeilen();
                for (Iterator it = bookings.iterator(); it.hasNext();) {
                    DataboxZeile buchung = (DataboxZeile) it.next();
                    String buchungsnummer = buchung.get(4);
                    // A match blocks the number only if that row's column 0, which saveToRow fills
                    // with the creation time, differs from emptyText; a matching row with an empty
                    // column 0 leaves the number free.
                    if (buchungsnummer.equals(bookingNumber)) {
                        String idManuel = buchung.get(0);
                        if (!idManuel.equals(emptyText)) {
                            bookingNumberExists = true;
                            break;
                        }
                    }

                }
                if (!bookingNumberExists) {
                    // The counter setting is advanced here, while the form is being built, before
                    // anything is saved, so reopening a new form starts above this number.
                    controller.setEinstellung(numberKey, "" + nummer);
                    bookingNumberField.setText(prefix + nummer);
                    break;
                }
                nummer++;
            }
        } else {
            // Edit branch: the row's columns are copied into the ids and fields in the same column
            // layout that saveToRow writes.
            existingRow = databoxRow;
            // A non-empty column 0 replaces the creationTime argument, so an edited booking keeps
            // its stored creation time when saveToRow writes column 0 back.
            if (!databoxRow.get(0).isEmpty()) {
                this.creationTime = databoxRow.get(0);
            }
            // Column 2 is the column saveToRow stamps with the change time on each later save.
            if (!databoxRow.get(2).isEmpty()) {
                changeTime = databoxRow.get(2);
            }
            // The ids come straight from columns 5 to 8 because the combo handlers are inactive
            // while formInitialized is false and would not set them from the selections made
            // below; -1 is the default passed for empty or unreadable text.
            roomCategoryId = TmUtils.pars(databoxRow.get(5), -1);
            roomId = TmUtils.pars(databoxRow.get(6), -1);
            guestId = TmUtils.pars(databoxRow.get(7), -1);
            rateId = TmUtils.pars(databoxRow.get(8), -1);

            // Columns 9 and 10 hold the stay dates in stored form; when a conversion gives null,
            // the setter leaves the date fields as they were.
            Date arrivalDate =
                    TmDatum.dbToDate(databoxRow.get(9));
            Date departureDate =
                    TmDatum.dbToDate(databoxRow.get(10));
            setArrivalDate(arrivalDate);
            setDepartureDate(departureDate);

            // Columns 4 and 11 hold the booking number and the nights text exactly as saveToRow
            // wrote them.
            bookingNumberField.setText(databoxRow.get(4));
            nightsField.setText(databoxRow.get(11));

            // The category must be selected first because refreshRooms reads the category value
            // and the dates set above to list the free rooms; only then can the stored room text
            // from column 13 be selected.
            TmUtils.setComboItem(databoxRow.get(12), roomCategoryCombo);

            refreshRooms();
            TmUtils.setComboItem(databoxRow.get(13), roomCombo);
            // Guest and rate texts from columns 14 to 21 are shown as stored; the ids behind them
            // were read from columns 7 and 8 above.
            salutationField.setText(databoxRow.get(14));
            firstNameField.setText(databoxRow.get(15));
            nameField.setText(databoxRow.get(16));
            guestNumberField.setText(databoxRow.get(17));
            languageField.setText(databoxRow.get(18));
            countryField.setText(databoxRow.get(19));
            rateField.setText(databoxRow.get(20));
            rateNameField.setText(databoxRow.get(21));

            // Column 23 is the price, converted from its stored amount form into display text by
            // TmBetrag.
            priceField.setText(TmBetrag.dbToGui(controller, databoxRow.get(23)));

            // Column 25 is the booking date in stored form; columns 26 to 29 select the
            // created-by, channel, adults and children entries.
            bookingDateField.setText(TmDatum.dbToGui(controller, databoxRow.get(25)));
            TmUtils.setComboItem(databoxRow.get(26), createdByCombo);
            TmUtils.setComboItem(databoxRow.get(27), channelCombo);
            TmUtils.setComboItem(databoxRow.get(28), adultsCombo);
            TmUtils.setComboItem(databoxRow.get(29), childrenCombo);

        }

        // the field number is passed back to feldeGeaendert
        TmListeners.initListener(this, arrivalMonthCombo, 0);
        TmListeners.initListener(this, nightsField, 0);
        TmListeners.initListener(this, arrivalDayField, 0);
        TmListeners.initListener(this, arrivalYearField, 0);
        //-----------------
        TmListeners.initListener(this, arrivalMonthCombo, 1);
        TmListeners.initListener(this, nightsField, 1);
        TmListeners.initListener(this, arrivalDayField, 1);
        TmListeners.initListener(this, arrivalYearField, 1);
        //-----------------
        TmListeners.initListener(this, departureMonthCombo, 1);
        TmListeners.initListener(this, departureDayField, 1);
        TmListeners.initListener(this, departureYearField, 1);
        //-----------------
        TmListeners.initListener(this, departureMonthCombo, 2);
        TmListeners.initListener(this, departureDayField, 2);
        TmListeners.initListener(this, departureYearField, 2);
        //-----------------
        TmListeners.initListener(this, arrivalMonthCombo, 3);
        TmListeners.initListener(this, arrivalDayField, 3);
        TmListeners.initListener(this, arrivalYearField, 3);
        // Set last, so the room category and room combo handlers start reacting only after the ids
        // and selections above are in place.
        formInitialized = true;
    }

    /**
     * Creates every widget with placeholder texts and sizes, wires the buttons and combos to their
     * handlers, and nests the sections in GroupLayouts; the constructor then replaces the texts
     * with localised labels and real values.
     */
    private void initComponents() {
        stayPanel = new javax.swing.JPanel();
        arrivalLabel = new javax.swing.JLabel();
        nightsLabel = new javax.swing.JLabel();
        departureLabel = new javax.swing.JLabel();
        arrivalDayField = new javax.swing.JTextField();
        arrivalMonthCombo = new javax.swing.JComboBox<>();
        arrivalYearField = new javax.swing.JTextField();
        nightsField = new javax.swing.JTextField();
        departureDayField = new javax.swing.JTextField();
        departureMonthCombo = new javax.swing.JComboBox<>();
        departureYearField = new javax.swing.JTextField();
        arrivalWeekdayField = new javax.swing.JTextField();
        departureWeekdayField = new javax.swing.JTextField();
        ratePanel = new javax.swing.JPanel();
        rateLabel = new javax.swing.JLabel();
        rateNameLabel = new javax.swing.JLabel();
        rateField = new javax.swing.JTextField();
        rateNameField = new javax.swing.JTextField();
        rateSelectButton = new javax.swing.JButton();
        guestPanel = new javax.swing.JPanel();
        guestNumberLabel = new javax.swing.JLabel();
        guestNumberField = new javax.swing.JTextField();
        salutationLabel = new javax.swing.JLabel();
        salutationField = new javax.swing.JTextField();
        nameLabel = new javax.swing.JLabel();
        firstNameLabel = new javax.swing.JLabel();
        firstNameField = new javax.swing.JTextField();
        languageLabel = new javax.swing.JLabel();
        languageField = new javax.swing.JTextField();
        countryLabel = new javax.swing.JLabel();
        countryField = new javax.swing.JTextField();
        nameField = new javax.swing.JTextField();
        guestButtonPanel = new javax.swing.JPanel();
        guestAddButton = new javax.swing.JButton();
        guestSearchButton = new javax.swing.JButton();
        occupancyPanel = new javax.swing.JPanel();
        adultsLabel = new javax.swing.JLabel();
        adultsCombo = new javax.swing.JComboBox<>();
        childrenLabel = new javax.swing.JLabel();
        childrenCombo = new javax.swing.JComboBox<>();
        roomPanel = new javax.swing.JPanel();
        roomCategoryLabel = new javax.swing.JLabel();
        roomCategoryCombo = new javax.swing.JComboBox<>();
        categorySelectButton = new javax.swing.JButton();
        roomLabel = new javax.swing.JLabel();
        roomCombo = new javax.swing.JComboBox<>();
        priceLabel = new javax.swing.JLabel();
        priceField = new javax.swing.JTextField();
        currencyLabel = new javax.swing.JLabel();
        roomSelectButton = new javax.swing.JButton();
        masterDataPanel = new javax.swing.JPanel();
        bookingNumberLabel = new javax.swing.JLabel();
        bookingDateLabel = new javax.swing.JLabel();
        bookingDateField = new javax.swing.JTextField();
        bookingNumberField = new javax.swing.JTextField();
        createdByLabel = new javax.swing.JLabel();
        createdByCombo = new javax.swing.JComboBox<>();
        channelLabel = new javax.swing.JLabel();
        channelCombo = new javax.swing.JComboBox<>();
        channelEditButton = new javax.swing.JButton();
        createdByEditButton = new javax.swing.JButton();

        // These titles are replaced in the constructor through a TitledBorder cast, so the borders
        // must stay titled borders.
        stayPanel.setBorder(BorderFactory.createTitledBorder("Aufenhalt"));
        arrivalLabel.setText("Anreise:");
        nightsLabel.setText("\u00dcbernachtungen:");
        departureLabel.setText("Abreise:");
        // Placeholder date texts; setArrivalDate and setDepartureDate overwrite them during
        // construction.
        arrivalDayField.setText("21");
        // Shows up to 14 entries at once in the drop-down; the entries themselves come from
        // TmUtils.fillComboMitMonaten in the constructor.
        arrivalMonthCombo.setMaximumRowCount(14);
        arrivalMonthCombo.setModel(new DefaultComboBoxModel<>(new String[] { "Item 1", "Item 2", "Item 3", "Item 4" }));
        arrivalYearField.setText("2010");
        arrivalYearField.setPreferredSize(new Dimension(60, 26));
        nightsField.setText("jTextField1");
        departureDayField.setText("jTextField13");
        departureMonthCombo.setMaximumRowCount(14);
        departureMonthCombo.setModel(new DefaultComboBoxModel<>(new String[] { "Item 1", "Item 2", "Item 3", "Item 4" }));
        departureYearField.setText("2010");
        departureYearField.setPreferredSize(new Dimension(60, 26));
        // The weekday fields are display only; setArrivalDate, setDepartureDate and feldeGeaendert
        // write them.
        arrivalWeekdayField.setEditable(false);
        arrivalWeekdayField.setText("Fr.");
        departureWeekdayField.setEditable(false);
        departureWeekdayField.setText("Sa.");

        GroupLayout stayLayout = new GroupLayout(stayPanel);
        stayPanel.setLayout(stayLayout);
        // Horizontal: one trailing-aligned label column, then the day, month and year inputs, then
        // the weekday column; the nights field shares the arrival day field's column.
        stayLayout.setHorizontalGroup(
            stayLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(stayLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(stayLayout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                    .addComponent(departureLabel)
                    .addComponent(arrivalLabel)
                    .addComponent(nightsLabel))
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addGroup(stayLayout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                    .addGroup(stayLayout.createSequentialGroup()
                        .addComponent(departureDayField, GroupLayout.PREFERRED_SIZE, 30, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(departureMonthCombo, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(departureYearField, GroupLayout.PREFERRED_SIZE, 1, Short.MAX_VALUE))
                    .addGroup(stayLayout.createSequentialGroup()
                        .addGroup(stayLayout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                            .addComponent(arrivalDayField, GroupLayout.DEFAULT_SIZE, 30, Short.MAX_VALUE)
                            .addComponent(nightsField, GroupLayout.PREFERRED_SIZE, 1, Short.MAX_VALUE))
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(arrivalMonthCombo, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(arrivalYearField, GroupLayout.PREFERRED_SIZE, 46, GroupLayout.PREFERRED_SIZE)))
                .addGap(6, 6, 6)
                .addGroup(stayLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(arrivalWeekdayField, GroupLayout.PREFERRED_SIZE, 31, GroupLayout.PREFERRED_SIZE)
                    .addComponent(departureWeekdayField, GroupLayout.PREFERRED_SIZE, 31, GroupLayout.PREFERRED_SIZE))
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
        // Vertical: the arrival, nights and departure rows, each aligned on the text baseline.
        stayLayout.setVerticalGroup(
            stayLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(stayLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(stayLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(arrivalLabel)
                    .addComponent(arrivalDayField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(arrivalMonthCombo, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(arrivalYearField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(arrivalWeekdayField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(stayLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(nightsLabel)
                    .addComponent(nightsField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(stayLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(departureLabel)
                    .addComponent(departureDayField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(departureMonthCombo, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(departureYearField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(departureWeekdayField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        ratePanel.setBorder(BorderFactory.createTitledBorder("Tarif"));
        rateLabel.setText("Tarif:");
        rateNameLabel.setText("Tarifbezeichnung:");
        // Rate fields are read-only, so the shown rate can only change through applyRate, which
        // also sets rateId.
        rateField.setEditable(false);
        rateField.setText("jTextField8");
        rateNameField.setEditable(false);
        rateNameField.setText("jTextField9");
        rateSelectButton.setText("ausw\u00e4hlen...");
        // Opens the rate picker in rateSelectButtonActionPerformed.
        rateSelectButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                rateSelectButtonActionPerformed(evt);
            }
        });

        GroupLayout rateLayout = new GroupLayout(ratePanel);
        ratePanel.setLayout(rateLayout);
        rateLayout.setHorizontalGroup(
            rateLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(rateLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(rateLayout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                    .addComponent(rateNameLabel)
                    .addComponent(rateLabel))
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addGroup(rateLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(rateLayout.createSequentialGroup()
                        .addComponent(rateField, GroupLayout.PREFERRED_SIZE, 140, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(rateSelectButton)
                        .addGap(0, 0, Short.MAX_VALUE))
                    .addComponent(rateNameField))
                .addContainerGap())
        );
        rateLayout.setVerticalGroup(
            rateLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(rateLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(rateLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(rateLabel)
                    .addComponent(rateField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(rateSelectButton))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(rateLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(rateNameLabel)
                    .addComponent(rateNameField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        guestPanel.setBorder(BorderFactory.createTitledBorder("Gast"));
        guestNumberLabel.setText("Gastnummer:");
        // Guest fields are read-only; besides the constructor, only setGuest writes them, together
        // with guestId.
        guestNumberField.setEditable(false);
        guestNumberField.setText("jTextField2");
        salutationLabel.setText("Anrede:");
        salutationField.setEditable(false);
        salutationField.setText("jTextField5");
        nameLabel.setText("Name:");
        firstNameLabel.setText("Vorname:");
        firstNameField.setEditable(false);
        firstNameField.setText("jTextField7");
        languageLabel.setText("Sprache:");
        languageField.setEditable(false);
        languageField.setText("jTextField10");
        countryLabel.setText("Land:");
        countryField.setEditable(false);
        countryField.setText("jTextField15");
        nameField.setEditable(false);
        nameField.setText("jTextField6");
        // Button icons are loaded from the classpath through getResource.
        guestAddButton.setIcon(new ImageIcon(getClass().getResource("/16_16/add_16.png")));
        guestAddButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                guestAddButtonActionPerformed(evt);
            }
        });
        guestSearchButton.setIcon(new ImageIcon(getClass().getResource("/16_16/hinz2_16.png")));
        guestSearchButton.setToolTipText("");
        guestSearchButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                guestSearchButtonActionPerformed(evt);
            }
        });

        // Small panel holding the search and add buttons side by side at 29 pixels each, placed
        // next to the guest number and salutation fields.
        GroupLayout guestButtonLayout = new GroupLayout(guestButtonPanel);
        guestButtonPanel.setLayout(guestButtonLayout);
        guestButtonLayout.setHorizontalGroup(
            guestButtonLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(guestButtonLayout.createSequentialGroup()
                .addComponent(guestSearchButton, GroupLayout.PREFERRED_SIZE, 29, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(guestAddButton, GroupLayout.PREFERRED_SIZE, 29, GroupLayout.PREFERRED_SIZE)
                .addGap(0, 0, Short.MAX_VALUE))
        );
        guestButtonLayout.setVerticalGroup(
            guestButtonLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addComponent(guestSearchButton)
            .addComponent(guestAddButton)
        );

        // Guest section: labels in a trailing column, then name and language fields, then first
        // name and country with their own labels, and the button panel beside the number and
        // salutation fields.
        GroupLayout guestLayout = new GroupLayout(guestPanel);
        guestPanel.setLayout(guestLayout);
        guestLayout.setHorizontalGroup(
            guestLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(guestLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(guestLayout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                    .addComponent(languageLabel)
                    .addComponent(nameLabel)
                    .addComponent(salutationLabel)
                    .addComponent(guestNumberLabel))
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addGroup(guestLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(guestLayout.createSequentialGroup()
                        .addGroup(guestLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                            .addComponent(nameField)
                            .addComponent(languageField))
                        .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                        .addGroup(guestLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                            .addComponent(firstNameLabel, GroupLayout.Alignment.TRAILING)
                            .addComponent(countryLabel, GroupLayout.Alignment.TRAILING))
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addGroup(guestLayout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                            .addComponent(firstNameField)
                            .addComponent(countryField, GroupLayout.DEFAULT_SIZE, 193, Short.MAX_VALUE))
                        .addContainerGap())
                    .addGroup(guestLayout.createSequentialGroup()
                        .addGroup(guestLayout.createParallelGroup(GroupLayout.Alignment.TRAILING, false)
                            .addComponent(salutationField, GroupLayout.Alignment.LEADING, GroupLayout.DEFAULT_SIZE, 117, Short.MAX_VALUE)
                            .addComponent(guestNumberField, GroupLayout.Alignment.LEADING))
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(guestButtonPanel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .addGap(12, 12, 12))))
        );
        guestLayout.setVerticalGroup(
            guestLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(guestLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(guestLayout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                    .addGroup(guestLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                        .addComponent(guestNumberLabel)
                        .addComponent(guestNumberField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                    .addComponent(guestButtonPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(guestLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(salutationLabel)
                    .addComponent(salutationField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(guestLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(nameLabel)
                    .addComponent(firstNameLabel)
                    .addComponent(firstNameField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(nameField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(guestLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(languageLabel)
                    .addComponent(languageField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(countryLabel)
                    .addComponent(countryField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        occupancyPanel.setBorder(BorderFactory.createTitledBorder("Anzahl der Personen"));
        adultsLabel.setText("Erwachsene:");
        // Both counts offer 0 to 9; adults start at index 2, which is "2", children at index 0,
        // which is "0". checkInput rejects the case where both stay at index 0.
        adultsCombo.setMaximumRowCount(11);
        adultsCombo.setModel(new DefaultComboBoxModel<>(new String[] { "0", "1", "2", "3", "4", "5", "6", "7", "8", "9" }));
        adultsCombo.setSelectedIndex(2);
        childrenLabel.setText("Kinder:");
        childrenCombo.setMaximumRowCount(11);
        childrenCombo.setModel(new DefaultComboBoxModel<>(new String[] { "0", "1", "2", "3", "4", "5", "6", "7", "8", "9" }));

        GroupLayout occupancyLayout = new GroupLayout(occupancyPanel);
        occupancyPanel.setLayout(occupancyLayout);
        occupancyLayout.setHorizontalGroup(
            occupancyLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(occupancyLayout.createSequentialGroup()
                .addContainerGap()
                .addComponent(adultsLabel)
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(adultsCombo, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addGap(18, 18, 18)
                .addComponent(childrenLabel)
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(childrenCombo, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
        occupancyLayout.setVerticalGroup(
            occupancyLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(occupancyLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(occupancyLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(adultsLabel)
                    .addComponent(adultsCombo, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(childrenLabel)
                    .addComponent(childrenCombo, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addContainerGap(86, Short.MAX_VALUE))
        );

        roomPanel.setBorder(BorderFactory.createTitledBorder("Zimmer"));
        roomCategoryLabel.setText("Zimmerkategorie:");
        roomCategoryCombo.setModel(new DefaultComboBoxModel<>(new String[] { "Item 1", "Item 2", "Item 3", "Item 4" }));
        // Category changes update roomCategoryId, the room list and the price through
        // roomCategoryComboActionPerformed.
        roomCategoryCombo.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                roomCategoryComboActionPerformed(evt);
            }
        });
        categorySelectButton.setText("ausw\u00e4hlen...");
        categorySelectButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                categorySelectButtonActionPerformed(evt);
            }
        });
        roomLabel.setText("Zimmer:");
        // Placeholder items; the constructor empties this combo with removeAllItems, and
        // refreshRooms fills it.
        roomCombo.setModel(new DefaultComboBoxModel<>(new String[] { "Item 1", "Item 2", "Item 3", "Item 4" }));
        // Room selections set roomId through roomComboActionPerformed.
        roomCombo.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                roomComboActionPerformed(evt);
            }
        });
        priceLabel.setText("Preis:");
        // Read-only; only recalcPrice and the constructor write the price.
        priceField.setEditable(false);
        priceField.setText("jTextField16");
        // Replaced by the controller's currency symbol in the constructor.
        currencyLabel.setText("EUR");
        roomSelectButton.setText("ausw\u00e4hlen...");
        roomSelectButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                roomSelectButtonActionPerformed(evt);
            }
        });

        GroupLayout roomLayout = new GroupLayout(roomPanel);
        roomPanel.setLayout(roomLayout);
        roomLayout.setHorizontalGroup(
            roomLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(roomLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(roomLayout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                    .addComponent(priceLabel)
                    .addComponent(roomLabel)
                    .addComponent(roomCategoryLabel))
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addGroup(roomLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(roomLayout.createSequentialGroup()
                        .addGroup(roomLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                            .addComponent(roomCombo, 0, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                            .addComponent(roomCategoryCombo, 0, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addGroup(roomLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                            .addComponent(categorySelectButton)
                            .addComponent(roomSelectButton, GroupLayout.Alignment.TRAILING)))
                    .addGroup(roomLayout.createSequentialGroup()
                        .addComponent(priceField, GroupLayout.PREFERRED_SIZE, 95, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(currencyLabel)
                        .addGap(0, 0, Short.MAX_VALUE)))
                .addContainerGap())
        );
        roomLayout.setVerticalGroup(
            roomLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(roomLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(roomLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(roomCategoryLabel)
                    .addComponent(roomCategoryCombo, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(categorySelectButton))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(roomLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(roomLabel)
                    .addComponent(roomCombo, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(roomSelectButton))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(roomLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(priceLabel)
                    .addComponent(priceField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(currencyLabel))
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        masterDataPanel.setBorder(BorderFactory.createTitledBorder("Stammdaten"));
        bookingNumberLabel.setText("Buchungsnummer:");
        bookingDateLabel.setText("Buchungsdatum:");
        bookingDateField.setText("jTextField18");
        bookingNumberField.setText("jTextField17");
        createdByLabel.setText("Angelegt durch:");
        // Editable combos accept typed values not in their list; saveToRow hands both to
        // saveComboToDataboxLookup.
        createdByCombo.setEditable(true);
        createdByCombo.setModel(new DefaultComboBoxModel<>(new String[] { "Item 1", "Item 2", "Item 3", "Item 4" }));
        channelLabel.setText("Vertriebsweg:");
        channelCombo.setEditable(true);
        channelCombo.setModel(new DefaultComboBoxModel<>(new String[] { "Item 1", "Item 2", "Item 3", "Item 4" }));
        // Each edit button opens the lookup list behind its combo; the callback refills the combo
        // and selects the chosen entry.
        channelEditButton.setIcon(new ImageIcon(getClass().getResource("/16_16/edit_16.png")));
        channelEditButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                channelEditButtonActionPerformed(evt);
            }
        });
        createdByEditButton.setIcon(new ImageIcon(getClass().getResource("/16_16/edit_16.png")));
        createdByEditButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                createdByEditButtonActionPerformed(evt);
            }
        });

        GroupLayout masterDataLayout = new GroupLayout(masterDataPanel);
        masterDataPanel.setLayout(masterDataLayout);
        masterDataLayout.setHorizontalGroup(
            masterDataLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(masterDataLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(masterDataLayout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                    .addComponent(bookingDateLabel)
                    .addComponent(bookingNumberLabel))
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addGroup(masterDataLayout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                    .addComponent(bookingDateField)
                    .addComponent(bookingNumberField, GroupLayout.PREFERRED_SIZE, 96, GroupLayout.PREFERRED_SIZE))
                .addGap(18, 18, 18)
                .addGroup(masterDataLayout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                    .addComponent(createdByLabel)
                    .addComponent(channelLabel))
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addGroup(masterDataLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(channelCombo, 0, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(createdByCombo, 0, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(masterDataLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(createdByEditButton, GroupLayout.Alignment.TRAILING, GroupLayout.PREFERRED_SIZE, 29, GroupLayout.PREFERRED_SIZE)
                    .addComponent(channelEditButton, GroupLayout.Alignment.TRAILING, GroupLayout.PREFERRED_SIZE, 29, GroupLayout.PREFERRED_SIZE))
                .addContainerGap())
        );
        masterDataLayout.setVerticalGroup(
            masterDataLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(masterDataLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(masterDataLayout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                    .addGroup(masterDataLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                        .addComponent(bookingNumberLabel)
                        .addComponent(bookingNumberField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addComponent(createdByLabel)
                        .addComponent(createdByCombo, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                    .addComponent(createdByEditButton))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(masterDataLayout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                    .addGroup(masterDataLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                        .addComponent(bookingDateLabel)
                        .addComponent(bookingDateField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addComponent(channelLabel)
                        .addComponent(channelCombo, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                    .addComponent(channelEditButton))
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        // The outer layout stacks the sections; all but the stay panel stretch horizontally, and
        // the occupancy panel sits to the right of the stay panel.
        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(masterDataPanel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addGroup(layout.createSequentialGroup()
                        .addComponent(stayPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(occupancyPanel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                    .addComponent(guestPanel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(ratePanel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(roomPanel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                .addContainerGap())
        );
        // Vertical order: master data, guest, stay beside occupancy, rate, room, with spare height
        // left at the bottom.
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(masterDataPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(guestPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                    .addComponent(stayPanel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(occupancyPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(ratePanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(roomPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
    }

    /**
     * Writes the form contents into the given booking row.
     */
    public final void saveToRow(DataboxZeile buchung) {
        // The editable created-by and channel combos go through saveComboToDataboxLookup with the
        // same table numbers and arguments used to fill them, before their values are written into
        // the row.
        Databox_Combobox.saveComboToDataboxLookup(controller, createdByCombo, 1013, 0, 2);
        Databox_Combobox.saveComboToDataboxLookup(controller, channelCombo, 1014, 0, 2);

        // Column 0 gets the creation time: the constructor argument for a new booking, or the
        // stored value for an edited row that had one.
        buchung.set(0, creationTime);

        // Column 2: when it is still empty (a row saved for the first time) it gets the creation
        // time, so both times match; otherwise it gets the current timestamp.
        if (buchung.get(2).isEmpty()) {
            buchung.set(2, creationTime);
        } else {
            buchung.set(2, TmTimestamp.getCurTimeStamp());
        }
        // Columns follow the layout the constructor reads: 4 number, 11 nights, 12 and 13 the
        // category and room combo values, 14 to 21 the guest and rate texts.
        buchung.set(4, bookingNumberField.getText());
        buchung.set(11, nightsField.getText());
        String valueRoomCategory = TmUtils.getComboValue(roomCategoryCombo);
        buchung.set(12, valueRoomCategory);
        String value = TmUtils.getComboValue(roomCombo);
        buchung.set(13, value);
        buchung.set(14, salutationField.getText());
        buchung.set(15, firstNameField.getText());
        buchung.set(16, nameField.getText());
        buchung.set(17, guestNumberField.getText());
        buchung.set(18, languageField.getText());
        buchung.set(19, countryField.getText());
        buchung.set(20, rateField.getText());
        buchung.set(21, rateNameField.getText());
        // Column 23: the price display text is converted back through TmBetrag into its stored
        // form.
        buchung.set(23, TmBetrag.parseGuiToTmbetrag_OhneException(controller,
                priceField.getText()).getTmbetragToDb());

        // Column 25: the booking date converted from display to stored form; columns 26 to 29 take
        // the four combo values.
        buchung.set(25,
                TmDatum.guiToDb_onheNull(controller, bookingDateField.getText()));
        buchung.set(26, TmUtils.getComboValue(createdByCombo));
        buchung.set(27, TmUtils.getComboValue(channelCombo));
        buchung.set(28, TmUtils.getComboValue(adultsCombo));
        buchung.set(29, TmUtils.getComboValue(childrenCombo));

        // Ids are written as decimal text, "-1" when nothing was chosen; checkInput rejects -1 for
        // guest, rate and category but not for the room.
        buchung.set(5, roomCategoryId + "");
        buchung.set(6, roomId + "");
        buchung.set(7, guestId + "");
        buchung.set(8, rateId + "");
        // Columns 9 and 10 take the dates rebuilt from the day, month and year inputs at save
        // time, so they match what is on screen.
        buchung.set(9, TmDatum.dateToDb(getArrivalDate()));
        buchung.set(10, TmDatum.dateToDb(getDepartureDate()));
    }

    /**
     * @return false and shows the error messages if the input is incomplete or invalid
     */
    public final boolean checkInput() {
        // All checks add to one FehlerMeldungController, so the user sees the collected problems
        // together instead of one at a time.
        FehlerMeldungController fehlerMeldungen = new FehlerMeldungController(controller);
        // Checks the format of the booking date text; an empty booking date is reported separately
        // below.
        fehlerMeldungen.checkGuiDatum(bookingDateField);
        if (bookingNumberField.getText().trim().isEmpty()) {
            fehlerMeldungen.addFehlerLeeresFeld(controller.s("buchungsnummer"));
        }
        if (bookingDateField.getText().trim().isEmpty()) {
            fehlerMeldungen.addFehlerLeeresFeld(controller.s("buchungsdatum"));
        }
        // Guest, rate and category are tested through their ids, not the visible texts, since the
        // ids change only through the selection paths.
        if (guestId == -1) {
            fehlerMeldungen.addFehlerLeeresFeld(controller.s("gast"));
        }
        // Index 0 is "0" in both combos, so this rejects a booking with neither adults nor
        // children.
        if (adultsCombo.getSelectedIndex() == 0 && childrenCombo.getSelectedIndex() == 0) {
            fehlerMeldungen.addFehlerLeeresFeld(controller.s("anzahl_der_personen"));
        }
        if (rateId == -1) {
            fehlerMeldungen.addFehlerLeeresFeld(controller.s("tarif"));
        }
        if (roomCategoryId == -1) {
            fehlerMeldungen.addFehlerLeeresFeld(controller.s("zimmerkategorie"));
        }
        Date arrivalDate = this.getArrivalDate();
        Date departureDate = this.getDepartureDate();
        // Unreadable dates and a departure on or before arrival produce the same date-format
        // message.
        if (arrivalDate == null || departureDate == null) {
            fehlerMeldungen.addFehler(controller.s("falsches_datum-format"));
        } else {
            if (!arrivalDate.before(departureDate)) {
                // arrival is not before departure
                fehlerMeldungen.addFehler(controller.s("falsches_datum-format"));
            } else {
                // Availability is checked only when a room is chosen, with bookingId passed along
                // as in refreshRooms; example: a room chosen for the 10th to the 13th is tested
                // for that period.
                if (this.roomId != -1) {
                    if (!Availability.isAvailable(controller, roomId, arrivalDate, departureDate, bookingId)) {

                        fehlerMeldungen.addFehler(controller.s("das_zimmer_ist_nicht_verfuegbar."));
                    }
                }

            }
        }
        nightsField.getText().trim().isEmpty();
        roomCategoryCombo.getSelectedItem().toString().isEmpty();
        salutationField.getText().trim().isEmpty();
        firstNameField.getText().trim().isEmpty();
        nameField.getText().trim().isEmpty();
        guestNumberField.getText().trim().isEmpty();
        languageField.getText().trim().isEmpty();
        countryField.getText().trim().isEmpty();
        rateField.getText().trim().isEmpty();
        rateNameField.getText().trim().isEmpty();
        priceField.getText().trim().isEmpty();
        bookingDateField.getText().trim().isEmpty();
        createdByCombo.getSelectedItem().toString().isEmpty();
        channelCombo.getSelectedItem().toString().isEmpty();
        adultsCombo.getSelectedItem().toString().isEmpty();
        childrenCombo.getSelectedItem().toString().isEmpty();
        // Shows the collected messages and returns false; callers should save only on true.
        if (fehlerMeldungen.istFehlerhaft()) {
            fehlerMeldungen.showFehlermeldung();
            return false;
        }
        return true;
    }

    /**
     * Takes a rate row, as chosen in the rate picker or found by setGuest in table 1050: its id
     * becomes rateId, columns 5 and 6 fill the rate and rate name fields, and the price is
     * recomputed because it depends on the rate.
     */
    void applyRate(DataboxZeile d) {
        this.rateId = d.getId();
        rateField.setText(d.get(5));
        rateNameField.setText(d.get(6));
        recalcPrice();
    }

    /**
     * @return Date object; null if Fehlerhaft
     */
    final Date getArrivalDate() {

        // The month is passed as the combo's selected index, the same number setArrivalDate
        // selects from getMM_int_ausDate, so the month entries' order must match that numbering.
        return TmDatum.getDateFrom_String(arrivalDayField.getText(),
                arrivalMonthCombo.getSelectedIndex() + "", arrivalYearField.getText());
    }

    /**
     * @return Date object; null if Fehlerhaft
     */
    final Date getDepartureDate() {
        // Same rule as for arrival: the month is the combo's selected index, matching what
        // setDepartureDate selects.
        return TmDatum.getDateFrom_String(departureDayField.getText() + "",
                departureMonthCombo.getSelectedIndex() + "", departureYearField.getText());
    }

    /**
     * A null date is ignored and the fields keep their values; otherwise day, month, year and the
     * short weekday are all written together.
     */
    private void setArrivalDate(Date date) {
        if (date == null) {
            return;
        }
        arrivalDayField.setText(TmDatum.getdd_ausDate(date));
        arrivalMonthCombo.setSelectedIndex(TmDatum.getMM_int_ausDate(date));
        arrivalYearField.setText(TmDatum.getYYYY_ausDate(date));
        arrivalWeekdayField.setText(TmDatum.getWochentagKurz_ausDate(controller, date));
    }

    /**
     * Same as setArrivalDate for the departure inputs and weekday field.
     */
    private void setDepartureDate(Date date) {
        if (date == null) {
            return;
        }
        departureDayField.setText(TmDatum.getdd_ausDate(date));
        departureMonthCombo.setSelectedIndex(TmDatum.getMM_int_ausDate(date));
        departureYearField.setText(TmDatum.getYYYY_ausDate(date));
        departureWeekdayField.setText(TmDatum.getWochentagKurz_ausDate(controller, date));

    }

    /**
     * Sets the departure date from the arrival date and the number of nights.
     */
    private void updateNights() {
        // Example: arrival 10 March and nights "3" set departure to 13 March; without a readable
        // arrival nothing changes, and nights text that does not parse uses the default 1 passed
        // to pars.
        Date da = getArrivalDate();
        int no = TmUtils.pars(nightsField.getText(), 1);
        if (da == null) {
            return;
        }
        Date depDate = TmDatum.getDatum_Plus(da, Calendar.DATE, no);
        setDepartureDate(depDate);
    }

    /**
     * Exposes formInitialized through TmListenersInterface; it is false during construction and
     * while feldeGeaendert rewrites fields itself.
     */
    @Override
    public boolean isFormInitialisiert() {
        return formInitialized;
    }

    /**
     * Dispatches on the number given at registration in the constructor: 0 arrival or nights
     * changed, 1 price inputs changed, 2 departure changed, 3 arrival weekday; any other number
     * does nothing.
     */
    public void feldeGeaendert(int feldnummer) {
        if (feldnummer == 0) {// arrival or nights
            // Cleared while updateNights rewrites the departure fields, which are themselves
            // registered for numbers 1 and 2, so the form reports itself as not initialised during
            // its own writes.
            this.formInitialized = false;
            updateNights();
            // Refreshes the departure weekday from the fields as they now stand, which matters
            // when updateNights returned early and left the departure unchanged.
            Date d = getDepartureDate();
            if (d != null) {
                departureWeekdayField.setText(TmDatum.getWochentagKurz_ausDate(controller, d));
            }
            recalcPrice();
            formInitialized = true;
            return;
        }
        if (feldnummer == 1) {
            // Price only; syncing nights from an edited departure is handled under number 2.
            recalcPrice();
            return;
        }
        if (feldnummer == 2) {// departure
            Date depDate = getDepartureDate();

            // The weekday is refreshed even when the arrival is unreadable, as long as the
            // departure itself parses.
            if (depDate != null) {
                departureWeekdayField.setText(TmDatum.getWochentagKurz_ausDate(controller, depDate));
            }
            Date da = getArrivalDate();
            int no = 0;
            if (da == null || depDate == null) {
                return;
            }
            // Counts nights by stepping one day at a time from arrival: arrival 10th and departure
            // 13th give 3, and a departure on or before arrival gives 0.
            while (da.before(depDate)) {
                no++;
                da = TmDatum.getDatum_Plus(da, Calendar.DATE, 1);
            }
            // Flag cleared around the write to nightsField, which is itself registered for numbers
            // 0 and 1.
            this.formInitialized = false;
            nightsField.setText(no + "");
            this.formInitialized = true;
            return;
        }
        if (feldnummer == 3) {// arrival weekday
            // Only the arrival weekday is refreshed here; the other effects of an arrival edit
            // arrive under numbers 0 and 1.
            Date d = getArrivalDate();
            if (d == null) {
                return;
            }
            arrivalWeekdayField.setText(TmDatum.getWochentagKurz_ausDate(controller,
                    d));
            return;
        }

    }

    /**
     * Fills the room combo with the rooms of the chosen category that are free in the stay period.
     */
    final void refreshRooms() {
        // The combo is emptied first, so an unset category or unreadable dates leave no room to
        // choose.
        roomCombo.removeAllItems();
        String valueRoomCategory = TmUtils.getComboValue(roomCategoryCombo);
        if (valueRoomCategory.isEmpty()) {
            return;
        }
        Date arrivalDate = getArrivalDate();
        Date departureDate = getDepartureDate();
        if (arrivalDate == null || departureDate == null) {
            return;
        }
        // The blank first item keeps combo indices one above the positions in availableRooms,
        // which roomComboActionPerformed relies on.
        availableRooms.clear();
        roomCombo.addItem("");
        // Scans table 1000: a row is listed when its column 6 equals the category combo value and
        // Availability reports it free for the stay; column 5 is the text shown. Example: two free
        // matching rooms give the items "", then their two column 5 texts.
        for (Iterator it = controller.getData().getTabelle(1000, 0).getZeilen().iterator(); it.hasNext();) {
            DataboxZeile row = (DataboxZeile) it.next();
            if (row.get(6).equals(valueRoomCategory)
                    && Availability.isAvailable(controller, row.getId(), arrivalDate, departureDate, bookingId)) {
                this.availableRooms.add(row);
                roomCombo.addItem(row.get(5));
            }

        }
    }

    /**
     * Sums up the daily prices of the chosen rate and room category over the stay.
     */
    final void recalcPrice() {
        // Cleared first, so each early return leaves the price empty rather than showing a value
        // for old inputs.
        priceField.setText("");
        Date arrivalDate = getArrivalDate();
        Date departureDate = getDepartureDate();
        if (arrivalDate == null || departureDate == null) {
            return;
        }
        // Same-day or reversed stays get no price, and neither does a stay without category or
        // rate.
        if (!arrivalDate.before(departureDate)) {
            return;
        }
        if (this.roomCategoryId == -1) {
            return;
        }
        if (this.rateId == -1) {
            return;
        }
        TmBetrag sum = new TmBetrag();
        // One day price per night, from arrival up to but not including departure: the 10th to the
        // 13th adds the prices for the 10th, 11th and 12th.
        for (Date date = arrivalDate; date.before(departureDate);
                date = TmDatum.getDatum_Plus(date, Calendar.DATE, 1)) {
            TmBetrag actualPrice = Pricing.getPriceForDate(controller, rateId, roomCategoryId, date);
            try {

                // If an addition throws, it is logged and that night is left out of the sum; the
                // loop goes on with the next day.
                sum = sum.plus(actualPrice);
            } catch (Exception ex) {
                Logger.getLogger(BookingFormPanel.class.getName()).log(Level.SEVERE, null, ex);
            }

        }
        priceField.setText(sum.getTmbetragToGui(controller));
        return;
    }

    /**
     * Lets a caller react to Enter in the editable inputs listed here; the month combos and
     * read-only fields are not registered.
     */
    public final void addEnterListeners(IListener pListener) {
        TmListeners.initEnterListener(pListener, createdByCombo);
        TmListeners.initEnterListener(pListener, channelCombo);
        TmListeners.initEnterListener(pListener, bookingNumberField);
        TmListeners.initEnterListener(pListener, bookingDateField);
        TmListeners.initEnterListener(pListener, nightsField);
        TmListeners.initEnterListener(pListener, arrivalDayField);
        TmListeners.initEnterListener(pListener, arrivalYearField);
        TmListeners.initEnterListener(pListener, departureDayField);
        TmListeners.initEnterListener(pListener, departureYearField);
    }

    /**
     * Opens the rate list as a picker: the detail panel and most toolbar buttons hidden, creation
     * offered as a plus button with a localised tooltip, the first filter shown; the picked row
     * goes to applyRate.
     */
    void rateSelectButtonActionPerformed(ActionEvent evt) {
        TarifDetailPanel rateList = new TarifDetailPanel(controller);
        PanelEinstellungListeConfig config = rateList.getConfig();
        config.setPanelDetailHide(true);
        config.setTabellenVariante(1);
        config.setButtonCreateKeinText(true);
        config.setButtonCreateToolTipText(controller.s("anlegen"));
        config.setButtonCreateShowPlus(true);
        config.setButtonRefreshHide(true);
        config.setButtonDublHide(true);
        config.setButtonExportHide(true);
        config.setButtonPDFHide(true);
        config.setButtonPrintHide(true);
        config.setFilter1Hide(false);
        config.setFilter2Hide(true);
        config.setDialogSize(new Dimension(650, 600));
        new DialogEinstellungenDict(controller, new PE_TAB(controller, rateList, null), row -> applyRate(row)).setVisible(true);
    }

    void guestAddButtonActionPerformed(ActionEvent evt) {
        // Opens an edit dialog for a new guest on table 1020; its callback hands the resulting row
        // to setGuest, so the new guest is selected at once.
        new DialogEinstellung_Edit(controller, new GuestEditPanel(controller, null, null), 1020, 0, row -> setGuest(row), null, null);
    }

    /**
     * Opens the guest list as a picker configured like the rate picker but without the
     * first-filter setting; the picked row goes to setGuest.
     */
    void guestSearchButtonActionPerformed(ActionEvent evt) {
        GuestListPanel guestList = new GuestListPanel(controller);
        PanelEinstellungListeConfig config = guestList.getConfig();
        config.setPanelDetailHide(true);
        config.setTabellenVariante(1);
        config.setButtonCreateKeinText(true);
        config.setButtonCreateToolTipText(controller.s("anlegen"));
        config.setButtonCreateShowPlus(true);
        config.setButtonRefreshHide(true);
        config.setButtonDublHide(true);
        config.setButtonExportHide(true);
        config.setButtonPDFHide(true);
        config.setButtonPrintHide(true);
        config.setFilter2Hide(true);
        config.setDialogSize(new Dimension(550, 600));
        new DialogEinstellungenDict(controller, new PE_TAB(controller, guestList, null), row -> setGuest(row)).setVisible(true);
    }

    /**
     * Ignored until the form is initialised; index 0, the blank entry, clears the category, the
     * room list and, through recalcPrice, the price.
     */
    void roomCategoryComboActionPerformed(ActionEvent evt) {
        if (formInitialized) {
            int selectedIndex = roomCategoryCombo.getSelectedIndex();
            if (selectedIndex == 0) {
                roomCategoryId = -1;
                // availableRooms is cleared together with the combo so their positions stay in
                // step.
                roomCombo.removeAllItems();
                availableRooms.clear();
                recalcPrice();
                return;
            }
            // the combo holds an empty entry before the rows of table 1006
            roomCategoryId = ((DataboxZeile) controller.getData().getTabelle(1006, 0).getZeilen().get(selectedIndex - 1)).getId();
            refreshRooms();
            recalcPrice();
        }
    }

    /**
     * Opens the room category list as a picker; the picked row goes to setRoomCategory.
     */
    void categorySelectButtonActionPerformed(ActionEvent evt) {
        ZimmerkategorienPanel categoryList = new ZimmerkategorienPanel(controller);
        PanelEinstellungListeConfig config = categoryList.getConfig();
        config.setPanelDetailHide(true);
        config.setButtonCreateKeinText(true);
        config.setButtonCreateToolTipText(controller.s("anlegen"));
        config.setButtonCreateShowPlus(true);
        config.setButtonRefreshHide(true);
        config.setButtonDublHide(true);
        config.setButtonExportHide(true);
        config.setButtonPDFHide(true);
        config.setButtonPrintHide(true);
        config.setFilter1Hide(false);
        config.setFilter2Hide(true);
        config.setDialogSize(new Dimension(750, 600));
        new DialogEinstellungenDict(controller, new PE_TAB(controller, categoryList, null), row -> setRoomCategory(row)).setVisible(true);
    }

    void roomComboActionPerformed(ActionEvent evt) {
        int selectedIndex;
        // Acts only after initialisation, and only when the index points at the blank item or into
        // availableRooms; -1, no selection as after removeAllItems, is skipped. Example: items "",
        // "101", "102": index 2 takes element 1.
        if (formInitialized && (selectedIndex = roomCombo.getSelectedIndex()) - 1 < availableRooms.size() && selectedIndex != -1) {
            if (selectedIndex == 0) {
                roomId = -1;
                return;
            }
            roomId = ((DataboxZeile) availableRooms.get(selectedIndex - 1)).getId();
        }
    }

    void roomSelectButtonActionPerformed(ActionEvent evt) {
        // The room picker gets the current dates and category value; the callback only selects the
        // picked row's column 5 text in roomCombo, and roomId is derived in
        // roomComboActionPerformed.
        RoomFilterPanel roomSelection = new RoomFilterPanel(controller, getArrivalDate(), getDepartureDate(), TmUtils.getComboValue(roomCategoryCombo));
        new DialogEinstellungenDict(controller, roomSelection, row -> TmUtils.setComboItem(row.get(5), roomCombo)).setVisible(true);
    }

    void channelEditButtonActionPerformed(ActionEvent evt) {
        // Edits the lookup list behind channelCombo, table 1014; the callback refills the combo
        // with the same arguments as the constructor, then selects the chosen row's column 2 text.
        PE_TAB_Dict_Combo_Detail detail = new PE_TAB_Dict_Combo_Detail(controller,
                controller.s("vertriebsweg"), 1014, 0, "16_16/region16.png");
        PanelEinstellungListeConfig config = detail.getConfig();
        config.setPanelDetailHide(true);
        config.setDialogSize(new Dimension(550, 600));
        new DialogEinstellungenDict(controller, new PE_TAB(controller, detail, null), row -> {
            Databox_Combobox.fillComboAusDatabox(controller, channelCombo, 1014, 0, 2);
            TmUtils.setComboItem(row.get(2), channelCombo);
        }).setVisible(true);
    }

    void createdByEditButtonActionPerformed(ActionEvent evt) {
        // Same flow for the created-by list, table 1013, refilling createdByCombo and selecting
        // the chosen row's column 2 text.
        PE_TAB_Dict_Combo_Detail detail = new PE_TAB_Dict_Combo_Detail(controller,
                controller.s("angelegt_durch"), 1013, 0, "16_16/kunden_16_16.png");
        PanelEinstellungListeConfig config = detail.getConfig();
        config.setPanelDetailHide(true);
        config.setDialogSize(new Dimension(550, 600));
        new DialogEinstellungenDict(controller, new PE_TAB(controller, detail, null), row -> {
            Databox_Combobox.fillComboAusDatabox(controller, createdByCombo, 1013, 0, 2);
            TmUtils.setComboItem(row.get(2), createdByCombo);
        }).setVisible(true);
    }

    /**
     * Copies guest columns 4 to 7, 14 and 15 into the read-only guest fields and keeps the id,
     * which checkInput tests and saveToRow writes to column 7.
     */
    void setGuest(DataboxZeile guest) {
        guestId = guest.getId();
        guestNumberField.setText(guest.get(4));
        salutationField.setText(guest.get(5));
        nameField.setText(guest.get(6));
        firstNameField.setText(guest.get(7));
        languageField.setText(guest.get(14));
        countryField.setText(guest.get(15));
        // no rate chosen yet: take the rate stored with the guest
        if (rateId == -1) {
            // Takes the first row of table 1050 whose column 6 equals the guest's column 12; no
            // match leaves the rate unset. When a rate is already chosen, the guest's column 12 is
            // not used.
            String guestRate = guest.get(12);
            DataboxZeile rate = null;
            for (Iterator it = controller.getData().getTabelle(1050, 0).getZeilen().iterator(); it.hasNext();) {
                DataboxZeile row = (DataboxZeile) it.next();
                if (row.get(6).equals(guestRate)) {
                    rate = row;
                    break;
                }
            }
            if (rate != null) {
                applyRate(rate);
            }
            return;
        }
    }

    /**
     * Takes a row picked in the category dialog: the id is set directly, the combo shows its
     * column 2 text, and the room list is rebuilt for it; recalcPrice is not called here.
     */
    void setRoomCategory(DataboxZeile category) {
        roomCategoryId = category.getId();
        TmUtils.setComboItem(category.get(2), roomCategoryCombo);
        refreshRooms();
    }
}
