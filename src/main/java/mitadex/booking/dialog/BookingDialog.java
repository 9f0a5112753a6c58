/*
 * Shows one booking row in a modal window and lets the user check the guest in or out, pick a
 * room, start a mail, list the customer's invoices or create a new invoice for the booking. The
 * constructor builds the components first, then replaces every caption with a localized text from
 * controller.s, fills the values from fixed column indexes of bookingRow and sets button states
 * from the status columns 30 and 32. The button handlers write changes back into bookingRow and
 * into the controller's tables (the booking itself into table 1010), then refresh listView or the
 * panels of the main HotelGui window. generateInvoiceNumber reads and advances a counter kept in
 * the controller's settings and checks it against existing invoice numbers. Every field is null
 * until initComponents has run, so nothing may touch the components before that call.
 */
package mitadex.booking.dialog;

import java.awt.Desktop;
import java.awt.Dimension;
import java.awt.Toolkit;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.io.File;
import java.net.URI;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.KeyStroke;
import javax.swing.border.TitledBorder;

import mitadex.app.HotelGui;
import mitadex.app.invoice.InvoicePositions;
import mitadex.booking.ReservationTimelinePanel;

import tmtemplate.Controller;
import tmtemplate.databox.DataboxZeile;
import tmtemplate.einstellungen.miListe.DialogEinstellungenDict;
import tmtemplate.tmUtils.TmBetrag;
import tmtemplate.tmUtils.TmDatum;
import tmtemplate.tmUtils.TmTimestamp;
import tmtemplate.tmUtils.TmUtils;

/**
 * Shows a booking with its master data, check-in / check-out state and billing state.
 */
public final class BookingDialog extends JDialog {

    /**
     * Supplies localized strings through s(), the data tables, the settings, the owner window and
     * the error display used by every handler below.
     */
    Controller controller;
    /**
     * The displayed booking; its columns are read by index and the same object is changed and
     * saved to table 1010 on check-in, check-out and invoicing.
     */
    DataboxZeile bookingRow;

    /**
     * Only its reloadTable is called, after a check-in or check-out, so the timeline shows the new
     * status.
     */
    ReservationTimelinePanel listView;

    /**
     * Set to true only as the last constructor step, after all captions, values and button states
     * are in place.
     */
    private boolean initialized = false;

    /**
     * Closes the dialog.
     */
    private class EscapeListener implements ActionListener {

        /**
         * Runs for the Escape key binding registered in the constructor.
         */
        @Override
        public void actionPerformed(java.awt.event.ActionEvent event) {
            // Disposes the window, whereas the close button only hides it with setVisible(false).
            dispose();
        }
    }

    /**
     * Creates new form BookingDialog.
     */
    public BookingDialog(Controller controller, DataboxZeile bookingRow, ReservationTimelinePanel listView) {
        // The second argument makes the dialog modal with the main GUI window as owner, so
        // setVisible(true) blocks the caller until the dialog is hidden or disposed.
        super(controller.getGui(), true);
        this.controller = controller;
        this.bookingRow = bookingRow;
        this.listView = listView;
        // Must come before every other step: the component fields used below stay null until this
        // call creates them.
        initComponents();

        // WHEN_IN_FOCUSED_WINDOW makes Escape work whichever child component has focus.
        getRootPane().registerKeyboardAction(new EscapeListener(),
		 KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0),
		 JComponent.WHEN_IN_FOCUSED_WINDOW);

        // Centers on the screen using the size that pack() computed in initComponents; for example
        // a 1920 x 1080 screen and a 500 x 400 dialog give the location (710, 340).
        Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
        setLocation((screenSize.width - getWidth()) / 2, (screenSize.height - getHeight()) / 2);

        // Wörterbuch
        setTitle(controller.s("buchungsnummer") + " " + bookingRow.get(4));
        ((TitledBorder) masterDataPanel.getBorder()).setTitle(controller.s("stammdaten"));
        // Each field caption is a localized string followed by a colon, replacing the default
        // German text set in initComponents.
        bookingNumberLabel.setText(controller.s("buchungsnummer") + ":");
        guestNameLabel.setText(controller.s("name1") + ":");
        arrivalLabel.setText(controller.s("ab") + ":");
        departureLabel.setText(controller.s("bis") + ":");
        roomCategoryLabel.setText(controller.s("zimmerkategorie") + ":");
        totalLabel.setText(controller.s("summe") + ":");
        roomsLabel.setText(controller.s("zimmer") + ":");
        // Replaces the default text "EUR" with the currency sign configured in the controller.
        currencyLabel.setText(controller.getWaehrungszeichen());

        ((TitledBorder) checkInPanel.getBorder()).setTitle(controller.s("einchecken") + " / " + controller.s("auschecken"));
        statusTitleLabel.setText(controller.s("status") + ":");

        ((TitledBorder) billingPanel.getBorder()).setTitle(controller.s("abrechnung"));
        billingStatusTitleLabel.setText(controller.s("rechnungsstatus") + ":");
        newInvoiceButton.setText(controller.s("neue_rechnung"));
        invoicesButton.setText(controller.s("rechnungen_anzeigen"));

        // These four buttons show only icons, so their localized texts go into tooltips.
        editButton.setToolTipText(controller.s("aendern"));
        deleteButton.setToolTipText(controller.s("loeschen"));
        mailButton.setToolTipText(controller.s("e-mail"));
        repairButton.setToolTipText(controller.s("reparaturauftrag_erstellen"));

        // The close button keeps its icon and gets a localized text.
        closeButton.setText(controller.s("schliessen"));

        // Stammdaten
        bookingNumberValue.setText(bookingRow.get(4));
        // Column 14, when not empty, is put in front of column 16 with one space; for example "A"
        // and "B" give "A B", while an empty column 14 leaves just "B".
        String name1 = bookingRow.get(16);
        if (!bookingRow.get(14).isEmpty()) {
            name1 = bookingRow.get(14) + " " + name1;
        }
        guestNameValue.setText(name1);
        // Both dates are stored in database format and converted for display by TmDatum.
        arrivalValue.setText(TmDatum.dbToGui(controller, bookingRow.get(9)));
        departureValue.setText(TmDatum.dbToGui(controller, bookingRow.get(10)));
        roomCategoryValue.setText(bookingRow.get(12));
        // The amount in column 23 is formatted for display by TmBetrag; the currency sign is a
        // separate label.
        totalValue.setText(TmBetrag.dbToGui(controller, bookingRow.get(23)));
        // Column 13 is shown in a disabled text field; it can only be changed through the change
        // button.
        roomsField.setText(bookingRow.get(13));

        // Zimmer
        roomsField.setText(bookingRow.get(13));
        // Column 6 holds the room row id that check-out later matches against table 1000; the
        // value "-1" selects the "festlegen" caption, any other value the "aendern" caption.
        if (bookingRow.get(6).equals("-1")) {
            changeButton.setText(controller.s("festlegen"));
        } else {
            changeButton.setText(controller.s("aendern"));
        }

        // Anwesenheit
        String status = bookingRow.get(30);
        // Column 30 keeps the stay status: empty means reserved and offers check-in, "E" offers
        // check-out, "A" hides the button; any other value keeps the texts set in initComponents.
        if (status.isEmpty()) {
            statusLabel.setText(controller.s("reserviert"));
            checkInButton.setText(controller.s("einchecken"));
        } else {
            if (status.equals("E")) {
                statusLabel.setText(controller.s("eingecheckt"));
                checkInButton.setText(controller.s("auschecken"));
            } else if (status.equals("A")) {
                statusLabel.setText(controller.s("ausgecheckt"));
                checkInButton.setVisible(false);
            }
        }

        // Abrechnung
        String rechnStatus = bookingRow.get(32);
        // Column 32 keeps the billing status: empty shows the not-billed text, "R" shows the
        // billed text and disables a second invoice; other values keep the default label.
        if (rechnStatus.isEmpty()) {
            billingStatusLabel.setText(controller.s("nicht_abgerechnet"));
        } else {
            if (rechnStatus.equals("R")) {
                billingStatusLabel.setText(controller.s("abgerechnet"));
                newInvoiceButton.setEnabled(false);
            }
        }

        // Both are hidden for every booking, whatever its state.
        deleteButton.setVisible(false);
        repairButton.setVisible(false);

        // Last step, so the flag is only true once the whole form is filled.
        initialized = true;
    }

    /**
     * Returns the next number not yet used in table 10000 and stores it as the last used one.
     */
    final String generateInvoiceNumber() {
        // A missing prefix setting becomes an empty prefix, so numbers are then plain digits.
        String praefix = controller.getData().getEinstellungen().getEinstellung("num.praefix.10000");
        if (praefix == null) {
            praefix = "";
        }
        // The setting holds the last number used, without prefix; missing or unparsable text
        // leaves 0, so the first candidate is 1.
        String nummer = controller.getData().getEinstellungen().getEinstellung("num.nummer.10000");
        int nummI = 0;
        try {
            if (nummer != null) {
                nummI = Integer.parseInt(nummer);
            }
        } catch (Exception nfe) {
        }
        // Each pass tries the next number and scans every invoice row, comparing column 8 with
        // prefix plus number; the first unused one ends the loop. Example: prefix "R", stored
        // "41", an invoice "R42" exists: "R42" is found, "R43" is not, so "43" is stored and "R43"
        // returned.
        while (true) {
            nummI++;
            nummer = praefix + nummI;
            boolean vorhanden = false;
            // Prüfen, ob Nummer bereits verwendet
            Iterator i = controller.getData().getTabelle(10000, 0).getZeilen().iterator();
            while (i.hasNext()) {
                DataboxZeile zeile = (DataboxZeile) i.next();
                if (zeile.get(8).equals(nummer)) {
                    vorhanden = true;
                    break;
                }
            }
            if (!vorhanden) {
                // Only the numeric part is stored, so the next call continues from it even if the
                // prefix setting changes.
                controller.getData().getEinstellungen().setEinstellung("num.nummer.10000", "" + nummI);
                break;
            }
        }
        // Same value as the candidate that was just found unused.
        return praefix + nummI;
    }

    /**
     * This method is called from within the constructor to initialize the form.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        // All components are created before any layout is built, since the layouts refer to each
        // of them.
        closeButton = new javax.swing.JButton();
        editButton = new javax.swing.JButton();
        deleteButton = new javax.swing.JButton();
        mailButton = new javax.swing.JButton();
        repairButton = new javax.swing.JButton();
        checkInPanel = new javax.swing.JPanel();
        statusTitleLabel = new javax.swing.JLabel();
        statusLabel = new javax.swing.JLabel();
        checkInButton = new javax.swing.JButton();
        billingPanel = new javax.swing.JPanel();
        billingStatusTitleLabel = new javax.swing.JLabel();
        billingStatusLabel = new javax.swing.JLabel();
        newInvoiceButton = new javax.swing.JButton();
        invoicesButton = new javax.swing.JButton();
        masterDataPanel = new javax.swing.JPanel();
        bookingNumberLabel = new javax.swing.JLabel();
        bookingNumberValue = new javax.swing.JLabel();
        guestNameLabel = new javax.swing.JLabel();
        guestNameValue = new javax.swing.JLabel();
        arrivalLabel = new javax.swing.JLabel();
        arrivalValue = new javax.swing.JLabel();
        departureLabel = new javax.swing.JLabel();
        departureValue = new javax.swing.JLabel();
        roomCategoryLabel = new javax.swing.JLabel();
        roomCategoryValue = new javax.swing.JLabel();
        totalLabel = new javax.swing.JLabel();
        totalValue = new javax.swing.JLabel();
        roomsLabel = new javax.swing.JLabel();
        changeButton = new javax.swing.JButton();
        roomsField = new javax.swing.JTextField();
        currencyLabel = new javax.swing.JLabel();

        // Closing through the window frame disposes the dialog, the same as the Escape key.
        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);

        // Icons are loaded from the classpath root or its 16_16 folder by resource name.
        closeButton.setIcon(new javax.swing.ImageIcon(getClass().getResource("/Folder_20.png"))); // NOI18N
        // German default texts set here are replaced by localized ones in the constructor.
        closeButton.setText("Schließen");
        closeButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                closeButtonActionPerformed(evt);
            }
        });

        // The edit button has an icon only; its text stays empty and the constructor sets a
        // tooltip.
        editButton.setIcon(new javax.swing.ImageIcon(getClass().getResource("/Edit 24-24.png"))); // NOI18N
        editButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                editButtonActionPerformed(evt);
            }
        });

        deleteButton.setIcon(new javax.swing.ImageIcon(getClass().getResource("/delete_24-24.png"))); // NOI18N

        // Opens a mail to the customer through the desktop mail handler.
        mailButton.setIcon(new javax.swing.ImageIcon(getClass().getResource("/Post_24.png"))); // NOI18N
        mailButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                mailButtonActionPerformed(evt);
            }
        });

        repairButton.setIcon(new javax.swing.ImageIcon(getClass().getResource("/16_16/Eigenschaft_16.png"))); // NOI18N

        // The constructor casts this border to TitledBorder to retitle it, so another border type
        // here would make that cast throw ClassCastException.
        checkInPanel.setBorder(javax.swing.BorderFactory.createTitledBorder("Einchecken / Auschecken"));

        statusTitleLabel.setText("Status:");

        statusLabel.setText("Reserviert");

        // One button serves both check-in and check-out; the constructor sets its text from the
        // status.
        checkInButton.setIcon(new javax.swing.ImageIcon(getClass().getResource("/16_16/Refresh-16.png"))); // NOI18N
        checkInButton.setText("Einchecken");
        checkInButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                checkInButtonActionPerformed(evt);
            }
        });

        // Status caption and value sit on the left; the growing gap pushes the button to the right
        // edge.
        javax.swing.GroupLayout checkInPanelLayout = new javax.swing.GroupLayout(checkInPanel);
        checkInPanel.setLayout(checkInPanelLayout);
        checkInPanelLayout.setHorizontalGroup(
            checkInPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(checkInPanelLayout.createSequentialGroup()
                .addContainerGap()
                .addComponent(statusTitleLabel)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(statusLabel)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addComponent(checkInButton)
                .addContainerGap())
        );
        // Caption, value and button share a baseline in one row.
        checkInPanelLayout.setVerticalGroup(
            checkInPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(checkInPanelLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(checkInPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(statusTitleLabel)
                    .addComponent(statusLabel)
                    .addComponent(checkInButton))
                .addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        // Also retitled by the constructor through a TitledBorder cast.
        billingPanel.setBorder(javax.swing.BorderFactory.createTitledBorder("Abrechnung"));

        billingStatusTitleLabel.setText("Rechnungsstatus:");

        billingStatusLabel.setText("Nicht abgerechnet");

        // Disabled by the constructor when the booking is already billed.
        newInvoiceButton.setText("Neue Rechnung");
        newInvoiceButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                newInvoiceButtonActionPerformed(evt);
            }
        });

        invoicesButton.setIcon(new javax.swing.ImageIcon(getClass().getResource("/16_16/Status_16.png"))); // NOI18N
        invoicesButton.setText("Rechnungen anzeigen");
        invoicesButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                invoicesButtonActionPerformed(evt);
            }
        });

        javax.swing.GroupLayout billingPanelLayout = new javax.swing.GroupLayout(billingPanel);
        billingPanel.setLayout(billingPanelLayout);
        // Status row above the button row; the trailing gap is at least 66 and can grow.
        billingPanelLayout.setHorizontalGroup(
            billingPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(billingPanelLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(billingPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addGroup(billingPanelLayout.createSequentialGroup()
                        .addComponent(billingStatusTitleLabel)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                        .addComponent(billingStatusLabel))
                    .addGroup(billingPanelLayout.createSequentialGroup()
                        .addComponent(newInvoiceButton)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(invoicesButton)))
                .addContainerGap(66, Short.MAX_VALUE))
        );
        // Two baseline-aligned rows: billing status first, then the two buttons.
        billingPanelLayout.setVerticalGroup(
            billingPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(billingPanelLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(billingPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(billingStatusTitleLabel)
                    .addComponent(billingStatusLabel))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                .addGroup(billingPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(newInvoiceButton)
                    .addComponent(invoicesButton))
                .addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        // Also retitled by the constructor through a TitledBorder cast.
        masterDataPanel.setBorder(javax.swing.BorderFactory.createTitledBorder("Stammdaten"));

        bookingNumberLabel.setText("Buchungsnummer:");

        // Placeholder texts on the value labels are overwritten with booking data by the
        // constructor.
        bookingNumberValue.setText("jLabel12");

        guestNameLabel.setText("Name:");

        guestNameValue.setText("jLabel13");

        arrivalLabel.setText("Ab:");

        arrivalValue.setText("jLabel15");

        departureLabel.setText("Bis:");

        departureValue.setText("jLabel16");

        roomCategoryLabel.setText("Zimmerkategorie:");

        roomCategoryValue.setText("jLabel17");

        totalLabel.setText("Summe:");

        totalValue.setText("jLabel18");

        roomsLabel.setText("Zimmer:");

        // Its text is set by the constructor depending on whether column 6 holds "-1".
        changeButton.setIcon(new javax.swing.ImageIcon(getClass().getResource("/16_16/format16.png"))); // NOI18N
        changeButton.setText("Ändern");
        changeButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                changeButtonActionPerformed(evt);
            }
        });

        // Disabled, so the room text is display-only; the preferred size keeps it at least 69
        // pixels wide.
        roomsField.setText("jTextField2");
        roomsField.setEnabled(false);
        roomsField.setPreferredSize(new java.awt.Dimension(69, 25));

        // Replaced by the configured currency sign in the constructor.
        currencyLabel.setText("EUR");

        javax.swing.GroupLayout masterDataPanelLayout = new javax.swing.GroupLayout(masterDataPanel);
        masterDataPanel.setLayout(masterDataPanelLayout);
        // Captions form one right-aligned column and values a second one; the rooms field
        // stretches to fill the width next to the change button.
        masterDataPanelLayout.setHorizontalGroup(
            masterDataPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(masterDataPanelLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(masterDataPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.TRAILING)
                    .addComponent(roomsLabel)
                    .addComponent(roomCategoryLabel)
                    .addComponent(departureLabel)
                    .addComponent(arrivalLabel)
                    .addComponent(guestNameLabel)
                    .addComponent(bookingNumberLabel)
                    .addComponent(totalLabel))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                .addGroup(masterDataPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addGroup(masterDataPanelLayout.createSequentialGroup()
                        .addGroup(masterDataPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                            .addComponent(bookingNumberValue)
                            .addComponent(guestNameValue)
                            .addComponent(arrivalValue)
                            .addComponent(departureValue)
                            .addComponent(roomCategoryValue)
                            .addGroup(masterDataPanelLayout.createSequentialGroup()
                                .addComponent(totalValue)
                                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                                .addComponent(currencyLabel)))
                        .addGap(0, 0, Short.MAX_VALUE))
                    .addGroup(masterDataPanelLayout.createSequentialGroup()
                        .addComponent(roomsField, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(changeButton)))
                .addContainerGap())
        );
        // One baseline-aligned row per caption and value, with the total row also holding the
        // currency sign.
        masterDataPanelLayout.setVerticalGroup(
            masterDataPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(masterDataPanelLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(masterDataPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(bookingNumberLabel)
                    .addComponent(bookingNumberValue))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(masterDataPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(guestNameLabel)
                    .addComponent(guestNameValue))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(masterDataPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(arrivalLabel)
                    .addComponent(arrivalValue))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(masterDataPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(departureLabel)
                    .addComponent(departureValue))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(masterDataPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(roomCategoryLabel)
                    .addComponent(roomCategoryValue))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(masterDataPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(totalLabel)
                    .addComponent(totalValue)
                    .addComponent(currencyLabel))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(masterDataPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(roomsLabel)
                    .addComponent(changeButton)
                    .addComponent(roomsField, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addContainerGap(23, Short.MAX_VALUE))
        );

        // The three panels stack top to bottom above a row of action buttons.
        javax.swing.GroupLayout layout = new javax.swing.GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        // The four icon buttons are fixed at 36 pixels wide; a growing gap pushes the close button
        // to the right end.
        layout.setHorizontalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(billingPanel, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addGroup(layout.createSequentialGroup()
                        .addComponent(editButton, javax.swing.GroupLayout.PREFERRED_SIZE, 36, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(deleteButton, javax.swing.GroupLayout.PREFERRED_SIZE, 36, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(mailButton, javax.swing.GroupLayout.PREFERRED_SIZE, 36, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(repairButton, javax.swing.GroupLayout.PREFERRED_SIZE, 36, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .addComponent(closeButton))
                    .addComponent(masterDataPanel, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(checkInPanel, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                .addContainerGap())
        );
        // A growing gap above the button row keeps the buttons at the bottom when the dialog is
        // taller than needed.
        layout.setVerticalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(masterDataPanel, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(checkInPanel, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(billingPanel, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addGroup(javax.swing.GroupLayout.Alignment.TRAILING, layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING, false)
                        .addComponent(mailButton, javax.swing.GroupLayout.Alignment.TRAILING, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .addComponent(repairButton, javax.swing.GroupLayout.Alignment.TRAILING, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .addComponent(editButton, javax.swing.GroupLayout.Alignment.TRAILING, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .addComponent(closeButton, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                    .addComponent(deleteButton, javax.swing.GroupLayout.Alignment.TRAILING))
                .addContainerGap())
        );

        // Computes the dialog size that the constructor then uses to center the window.
        pack();
    }// </editor-fold>//GEN-END:initComponents

    /**
     * These static forwarders let other classes in this package run a button's action on a given
     * dialog without a click; each one only calls the matching private handler with the event it
     * receives.
     */
    static void closeButtonPressed(BookingDialog d, java.awt.event.ActionEvent e) { d.closeButtonActionPerformed(e); }
    static void editButtonPressed(BookingDialog d, java.awt.event.ActionEvent e) { d.editButtonActionPerformed(e); }
    static void mailButtonPressed(BookingDialog d, java.awt.event.ActionEvent e) { d.mailButtonActionPerformed(e); }
    static void checkInButtonPressed(BookingDialog d, java.awt.event.ActionEvent e) { d.checkInButtonActionPerformed(e); }
    static void newInvoiceButtonPressed(BookingDialog d, java.awt.event.ActionEvent e) { d.newInvoiceButtonActionPerformed(e); }
    static void invoicesButtonPressed(BookingDialog d, java.awt.event.ActionEvent e) { d.invoicesButtonActionPerformed(e); }
    static void changeButtonPressed(BookingDialog d, java.awt.event.ActionEvent e) { d.changeButtonActionPerformed(e); }

    private void closeButtonActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_closeButtonActionPerformed
        // Only hides the dialog, which ends the modal block for the caller; the Escape key and the
        // window frame dispose it instead.
        setVisible(false);
    }//GEN-LAST:event_closeButtonActionPerformed

    /**
     * Hides this dialog first, then the main window opens the same booking row for editing.
     */
    private void editButtonActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_editButtonActionPerformed
        setVisible(false);
        HotelGui gui = (HotelGui) controller.getGui();
        gui.openBooking(bookingRow, false);
    }//GEN-LAST:event_editButtonActionPerformed

    @SuppressWarnings("unchecked")
    private void mailButtonActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_mailButtonActionPerformed
        // Kunde über die Kundennummer suchen
        String kundenNr = bookingRow.get(17);
        int kundeId = 0;
        for (DataboxZeile kunde : (List<DataboxZeile>) (List) controller.getData().getTabelle(1020, 0).getZeilen()) {
            if (kunde.get(4).equals(kundenNr)) {
                kundeId = kunde.getId();
                break;
            }
        }
        // E-Mail-Adresse des Kunden suchen
        String email = "";
        // Contacts in table 1027 link to the customer through the id as text in column 0; column 3
        // must equal the localized "e-mail" string, and column 4 holds the address. Without a
        // match the address stays empty.
        for (DataboxZeile kontakt : (List<DataboxZeile>) (List) controller.getData().getTabelle(1027, 0).getZeilen()) {
            if (kontakt.get(0).equals("" + kundeId)
                    && kontakt.get(3).equals(controller.s("e-mail"))) {
                email = kontakt.get(4);
                break;
            }
        }
        // Only when this file exists is the mail started with an attach parameter naming it; a
        // failure in that branch is reported and does not fall back to the plain mail below.
        String agbPfad = "c:\\files\\agb.pdf";
        File agbDatei = new File(agbPfad);
        if (agbDatei.exists()) {
            try {
                Desktop.getDesktop().mail(new URI("mailto", email + "?Attach=\"" + agbPfad + "\"", null));
                return;
            } catch (Exception e) {
                controller.showFehler(e);
                return;
            }
        }
        try {
            Desktop.getDesktop().mail(new URI("mailto", email + "?Subject=", null));
        } catch (Exception e) {
            controller.showFehler(e);
        }
    }//GEN-LAST:event_mailButtonActionPerformed

    private void changeButtonActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_changeButtonActionPerformed
        // Arrival, departure and room category from the booking are passed to RoomFilterPanel,
        // which is shown inside a DialogEinstellungenDict.
        Date ab = TmDatum.dbToDate(bookingRow.get(9));
        Date bis = TmDatum.dbToDate(bookingRow.get(10));
        String zimmerKategorie = bookingRow.get(12);
        RoomFilterPanel freeRooms = new RoomFilterPanel(controller, ab, bis, zimmerKategorie);
        // RowUpdateListener receives this dialog; statusLabel, checkInButton and roomsField are
        // package-private, so classes in this package can reach them.
        DialogEinstellungenDict dialog = new DialogEinstellungenDict(controller, freeRooms, new RowUpdateListener(this));
        dialog.setVisible(true);
    }//GEN-LAST:event_changeButtonActionPerformed

    @SuppressWarnings("unchecked")
    private void checkInButtonActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_checkInButtonActionPerformed
        // Any non-empty status counts as checked in and leads to check-out; an empty status leads
        // to check-in.
        if (!bookingRow.get(30).isEmpty()) {
            // Auschecken
            bookingRow.set(30, "A");
            // Column 31 holds the localized display text next to the status code in column 30.
            bookingRow.set(31, controller.s("ausgecheckt"));
            statusLabel.setText(controller.s("ausgecheckt"));
            // Anzahl der Übernachtungen ermitteln
            Date ab = TmDatum.dbToDate(bookingRow.get(9));
            Date bis = TmDatum.dbToDate(bookingRow.get(10));
            int naechte = 0;
            if (ab != null && bis != null) {
                for (Date tag = ab; tag.before(bis); tag = TmDatum.getDatum_Plus(tag, Calendar.DATE, 1)) {
                    naechte++;
                }
            }
            // Übernachtungen beim Kunden aufaddieren
            int kundeId = TmUtils.pars(bookingRow.get(7), -1);
            for (DataboxZeile kunde : (List<DataboxZeile>) (List) controller.getData().getTabelle(1020, 0).getZeilen()) {
                if (kunde.getId() == kundeId) {
                    // Column 13 of the customer row accumulates nights; for example 5 stored plus
                    // 3 nights saves "8", and empty text counts as 0.
                    int uebernachtungen = TmUtils.pars(kunde.get(13), 0) + naechte;
                    kunde.set(13, "" + uebernachtungen);
                    // Each changed customer row is saved at once through updateTabelle.
                    controller.getData().updateTabelle(1020, kunde);
                    break;
                }
            }
            // Zimmer markieren
            for (DataboxZeile zimmer : (List<DataboxZeile>) (List) controller.getData().getTabelle(1000, 0).getZeilen()) {
                if (bookingRow.get(6).equals("" + zimmer.getId())) {
                    zimmer.set(7, "1");
                    controller.getData().updateTabelle(1000, zimmer);
                    break;
                }
            }
        } else {
            // Einchecken
            bookingRow.set(30, "E");
            bookingRow.set(31, controller.s("eingecheckt"));
            statusLabel.setText(controller.s("eingecheckt"));
        }
        // Disabled after one action, so one dialog cannot check in and out in a row; a reopened
        // dialog shows the button for the new status.
        checkInButton.setEnabled(false);
        // Saves the changed status columns, then the timeline reloads to show them.
        controller.getData().updateTabelle(1010, bookingRow);
        listView.reloadTable();
    }//GEN-LAST:event_checkInButtonActionPerformed

    @SuppressWarnings("unchecked")
    private void newInvoiceButtonActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_newInvoiceButtonActionPerformed
        // Builds the invoice row column by column, taking defaults from the first lookup row
        // flagged "J" in each settings table.
        DataboxZeile rechnung = controller.newDto();
        rechnung.set(0, TmTimestamp.getCurTimeStamp());
        rechnung.set(2, TmTimestamp.getCurTimeStamp());
        for (DataboxZeile zeile : (List<DataboxZeile>) (List) controller.getData().getTabelle(10005, 0).getZeilen()) {
            if (zeile.get(4).equals("J")) {
                rechnung.set(4, zeile.get(6));
                break;
            }
        }
        rechnung.set(6, TmDatum.getCurDatumToDb());
        // Computed before the row is added, so the uniqueness scan sees only the invoices that
        // already exist.
        rechnung.set(8, generateInvoiceNumber());
        rechnung.set(9, "J");
        rechnung.set(11, TmDatum.getCurDatumToDb());
        // The flag in table 10018 sits in column 7, not column 4 as in the other lookup tables.
        for (DataboxZeile zeile : (List<DataboxZeile>) (List) controller.getData().getTabelle(10018, 0).getZeilen()) {
            if (zeile.get(7).equals("J")) {
                rechnung.set(12, "" + zeile.getId());
                rechnung.set(13, zeile.get(4));
                break;
            }
        }
        // Copies a block of columns from the first flagged row; the copy of column 16 goes into
        // invoice column 5.
        for (DataboxZeile zeile : (List<DataboxZeile>) (List) controller.getData().getTabelle(10007, 1).getZeilen()) {
            if (!zeile.get(4).equals("J")) {
                continue;
            }
            rechnung.set(14, "" + zeile.getId());
            rechnung.set(15, zeile.get(5));
            rechnung.set(16, zeile.get(6));
            rechnung.set(17, zeile.get(7));
            rechnung.set(18, zeile.get(8));
            rechnung.set(19, zeile.get(9));
            rechnung.set(20, zeile.get(10));
            rechnung.set(21, zeile.get(11));
            rechnung.set(22, zeile.get(12));
            rechnung.set(23, zeile.get(13));
            rechnung.set(24, zeile.get(14));
            rechnung.set(25, zeile.get(15));
            rechnung.set(5, zeile.get(16));
            break;
        }
        // Column 28 receives the customer number; the invoices button filters the invoice panel by
        // this same column.
        rechnung.set(28, bookingRow.get(17));

        // Adresse des Kunden, bevorzugt die mit "J" markierte
        int kundeId = TmUtils.pars(bookingRow.get(7), -1);
        DataboxZeile adresse = null;
        for (DataboxZeile zeile : (List<DataboxZeile>) (List) controller.getData().getTabelle(1024, 0).getZeilen()) {
            if (TmUtils.pars(zeile.get(0), -1) != kundeId) {
                continue;
            }
            adresse = zeile;
            if (zeile.get(12).equals("J")) {
                break;
            }
        }
        if (adresse != null) {
            rechnung.set(29, adresse.get(4));
            rechnung.set(30, adresse.get(5));
            // Columns 6 and 7 of the address are joined with one space into a single invoice
            // column.
            rechnung.set(31, adresse.get(6) + " " + adresse.get(7));
            rechnung.set(32, adresse.get(8));
            rechnung.set(33, adresse.get(9));
            rechnung.set(34, adresse.get(11));
        }
        // Copies the same two name columns that the constructor joins for display.
        rechnung.set(35, bookingRow.get(14));
        rechnung.set(36, bookingRow.get(16));

        // E-Mail-Kontakt des Kunden
        int kundeIdEmail = TmUtils.pars(bookingRow.get(7), -1);
        DataboxZeile emailKontakt = null;
        for (DataboxZeile zeile : (List<DataboxZeile>) (List) controller.getData().getTabelle(1027, 0).getZeilen()) {
            if (TmUtils.pars(zeile.get(0), -1) != kundeIdEmail || !zeile.get(3).equals(controller.s("e-mail"))) {
                continue;
            }
            emailKontakt = zeile;
            if (zeile.get(6).equals("J")) {
                break;
            }
        }
        rechnung.set(37, emailKontakt != null ? emailKontakt.get(4) : "");

        // Telefon-Kontakt des Kunden
        int kundeIdTelefon = TmUtils.pars(bookingRow.get(7), -1);
        DataboxZeile telefonKontakt = null;
        for (DataboxZeile zeile : (List<DataboxZeile>) (List) controller.getData().getTabelle(1027, 0).getZeilen()) {
            if (TmUtils.pars(zeile.get(0), -1) != kundeIdTelefon
                    || !zeile.get(3).equals(controller.s("telefon"))) {
                continue;
            }
            telefonKontakt = zeile;
            if (zeile.get(6).equals("J")) {
                break;
            }
        }
        rechnung.set(38, telefonKontakt != null ? telefonKontakt.get(4) : "");

        for (DataboxZeile zeile : (List<DataboxZeile>) (List) controller.getData().getTabelle(10008, 1).getZeilen()) {
            if (!zeile.get(4).equals("J")) {
                continue;
            }
            rechnung.set(40, "" + zeile.getId());
            rechnung.set(41, zeile.get(5));
            rechnung.set(42, zeile.get(6));
            rechnung.set(43, zeile.get(7));
            break;
        }
        // Both totals start as "0,00" and are replaced by the summed positions further down.
        rechnung.set(44, "0,00");
        rechnung.set(45, "0,00");
        for (DataboxZeile zeile : (List<DataboxZeile>) (List) controller.getData().getTabelle(10009, 1).getZeilen()) {
            if (zeile.get(4).equals("J")) {
                rechnung.set(46, "" + zeile.getId());
                rechnung.set(47, zeile.get(5));
                break;
            }
        }
        for (DataboxZeile zeile : (List<DataboxZeile>) (List) controller.getData().getTabelle(10010, 1).getZeilen()) {
            if (!zeile.get(4).equals("J")) {
                continue;
            }
            rechnung.set(49, zeile.get(5));
            rechnung.set(50, zeile.get(6));
            rechnung.set(51, zeile.get(7));
            rechnung.set(52, zeile.get(8));
            rechnung.set(53, zeile.get(9));
            break;
        }
        for (DataboxZeile zeile : (List<DataboxZeile>) (List) controller.getData().getTabelle(10011, 1).getZeilen()) {
            if (!zeile.get(4).equals("J")) {
                continue;
            }
            rechnung.set(54, "" + zeile.getId());
            rechnung.set(55, zeile.get(5));
            rechnung.set(56, zeile.get(6));
            rechnung.set(57, zeile.get(7));
            rechnung.set(58, zeile.get(8));
            rechnung.set(59, zeile.get(9));
            rechnung.set(60, zeile.get(10));
            break;
        }
        for (DataboxZeile zeile : (List<DataboxZeile>) (List) controller.getData().getTabelle(10012, 1).getZeilen()) {
            if (zeile.get(4).equals("J")) {
                rechnung.set(61, zeile.get(7));
                rechnung.set(62, zeile.get(5));
                break;
            }
        }
        // The invoice row is added first; its positions are then built for rechnung.getId() and
        // added to table 10001.
        controller.getData().add(10000, rechnung);
        List<DataboxZeile> positionen = InvoicePositions.create(controller, bookingRow, rechnung.getId());
        for (DataboxZeile position : positionen) {
            controller.getData().add(10001, position);
        }

        // Summen der Positionen in die Rechnung übernehmen
        TmBetrag summe1 = new TmBetrag();
        TmBetrag summe2 = new TmBetrag();
        Iterator iterator = controller.getData().getTabelle(10001, 0).getZeilen().iterator();
        while (true) {
            if (!iterator.hasNext()) {
                rechnung.set(44, summe1.getTmbetragToDb());
                rechnung.set(45, summe2.getTmbetragToDb());
                controller.getData().updateTabelle(10000, rechnung);
                break;
            }
            DataboxZeile position = (DataboxZeile) iterator.next();
            if (!position.get(3).equals("" + rechnung.getId())) {
                continue;
            }
            try {
                summe1 = summe1.plus(TmBetrag.getDbToTmbetrag(position.get(11)));
                summe2 = summe2.plus(TmBetrag.getDbToTmbetrag(position.get(14)));
                continue;
            } catch (Exception e) {
                // On a conversion error the error is shown and the loop ends without writing the
                // totals, so the invoice keeps "0,00" in both columns.
                controller.showFehler();
            }
            break;
        }

        // Refreshes the invoice list, opens the new invoice in a tab and brings the invoice panel
        // to front before this dialog is hidden.
        HotelGui gui = (HotelGui) controller.getGui();
        gui.getInvoicePanel().refreshTabelle(null);
        gui.getInvoicePanel().openTab(rechnung);
        gui.showInvoicePanel();
        setVisible(false);
        // Marks the booking billed with code "R" and its localized text in column 33, saves it,
        // then refreshes the booking list and the planner.
        bookingRow.set(32, "R");
        bookingRow.set(33, controller.s("abgerechnet"));
        controller.getData().updateTabelle(1010, bookingRow);
        gui.refreshBookings();
        gui.refreshPlanner();
    }//GEN-LAST:event_newInvoiceButtonActionPerformed

    private void invoicesButtonActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_invoicesButtonActionPerformed
        HotelGui gui = (HotelGui) controller.getGui();
        // Rechnungen nach der Kundennummer filtern
        gui.getInvoicePanel().setFilter(28, bookingRow.get(17));
        gui.showInvoicePanel();
        gui.getInvoicePanel().applyFilter();
        // The dialog is hidden only for a booking that already has a billing status; otherwise it
        // stays open over the invoice panel.
        if (!bookingRow.get(32).isEmpty()) {
            setVisible(false);
        }
    }//GEN-LAST:event_invoicesButtonActionPerformed

    // Variables declaration - do not modify//GEN-BEGIN:variables
    private javax.swing.JLabel arrivalLabel;
    private javax.swing.JLabel arrivalValue;
    private javax.swing.JPanel billingPanel;
    private javax.swing.JLabel billingStatusLabel;
    private javax.swing.JLabel billingStatusTitleLabel;
    private javax.swing.JLabel bookingNumberLabel;
    private javax.swing.JLabel bookingNumberValue;
    private javax.swing.JButton changeButton;
    /**
     * Package-private, like statusLabel and roomsField, so other classes in this package can
     * access it.
     */
    javax.swing.JButton checkInButton;
    private javax.swing.JPanel checkInPanel;
    private javax.swing.JButton closeButton;
    private javax.swing.JLabel currencyLabel;
    private javax.swing.JButton deleteButton;
    private javax.swing.JLabel departureLabel;
    private javax.swing.JLabel departureValue;
    private javax.swing.JButton editButton;
    private javax.swing.JLabel guestNameLabel;
    private javax.swing.JLabel guestNameValue;
    private javax.swing.JButton invoicesButton;
    private javax.swing.JPanel masterDataPanel;
    private javax.swing.JButton mailButton;
    private javax.swing.JButton newInvoiceButton;
    private javax.swing.JButton repairButton;
    private javax.swing.JLabel roomCategoryLabel;
    private javax.swing.JLabel roomCategoryValue;
    javax.swing.JTextField roomsField;
    private javax.swing.JLabel roomsLabel;
    javax.swing.JLabel statusLabel;
    private javax.swing.JLabel statusTitleLabel;
    private javax.swing.JLabel totalLabel;
    private javax.swing.JLabel totalValue;
    // End of variables declaration//GEN-END:variables
}
