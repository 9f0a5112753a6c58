/*
 * Shows bookings as a grid of rooms against days, and lets the user move the visible date window,
 * switch between three colouring views and filter the rows. The constructor builds and labels the
 * controls through controller.s, sets startDate and calls reloadTable. reloadTable rebuilds the
 * whole MergedCellTable from one shared row list: RoomPlanBuilder fills the body rows,
 * CalendarRowBuilder adds four header rows, and cell merges and colours are then applied from that
 * list. Every navigation, view or filter action only changes startDate or a control's state and
 * then calls reloadTable again, so the table always reflects the current panel state.
 * Package-private static helpers take the panel as an argument and either change its state and
 * reload, or create blank booking rows with a fresh booking number.
 */
package mitadex.booking;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.GroupLayout;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;
import javax.swing.LayoutStyle;
import javax.swing.SwingConstants;
import javax.swing.ToolTipManager;
import javax.swing.border.TitledBorder;

import mitadex.booking.dialog.IndexRange;
import mitadex.booking.dialog.ListEntry;
import mitadex.booking.dialog.TableViewHelper;
import mitadex.app.roomplan.table.CellAttributes;
import mitadex.app.roomplan.table.CellColoring;
import mitadex.app.roomplan.table.CellMerging;
import mitadex.app.roomplan.table.ColoredCellRenderer;
import mitadex.app.roomplan.table.MergedCellTable;
import mitadex.app.roomplan.table.MergedCellTableModel;
import tmtemplate.Controller;
import tmtemplate.databox.DataboxZeile;
import tmtemplate.databox.tabelle.TmTabelle;
import tmtemplate.tmUtils.TmDatum;
import tmtemplate.tmUtils.TmListeners;
import tmtemplate.tmUtils.TmListenersInterface;
import tmtemplate.tmUtils.TmTimestamp;
import tmtemplate.tmUtils.TmUtils;

/**
 * The raw and unchecked warnings come from the untyped row lists: rows is a List of Lists whose
 * cells mix strings and ListEntry objects, and each use casts them.
 */
@SuppressWarnings({ "serial", "unchecked", "rawtypes" })
public final class ReservationTimelinePanel extends JPanel implements TmListenersInterface {

    // Static, so every instance shares it; each constructor call overwrites it with the localized
    // text for graphische_darstellung.
    public static String viewTitle;
    // Source of localized strings, settings and data tables; it is assigned only after the layout
    // is built, so no code before that point in the constructor may use it.
    Controller controller;
    // Each reloadTable call replaces this with a new instance and attaches fresh listeners and
    // renderers, so a reference to an earlier table no longer shows the current data.
    MergedCellTable table;
    // First date of the visible window; the navigation helpers shift it, and reloadTable passes it
    // to both the header builder and RoomPlanBuilder.
    Date startDate;
    // Builds the four header rows; it is created once per panel, whereas reloadTable creates a new
    // RoomPlanBuilder on every call.
    private CalendarRowBuilder dataBuilder;
    // Becomes true only at the end of the constructor, after the first reloadTable and the
    // listener registration; isFormInitialisiert reports it.
    private boolean initialised = false;
    // Groups the three view radio buttons so that selecting one deselects the others; reloadTable
    // reads which one is selected to choose the mode.
    private ButtonGroup viewGroup = new ButtonGroup();
    private JButton prevYearButton;
    private JButton prevWeekButton;
    private JButton nextWeekButton;
    private JButton prevMonthButton;
    private JButton prevDayButton;
    private JButton nextYearButton;
    private JButton nextMonthButton;
    private JButton nextDayButton;
    private JButton todayButton;
    private JButton settingsButton;
    private JButton refreshButton;
    private JCheckBox showUnassignedCheckBox;
    private JLabel reservedLegend;
    private JLabel checkedInLegend;
    private JLabel checkedOutLegend;
    private JLabel settledLegend;
    private JLabel unsettledLegend;
    private JLabel internalNoteLegend;
    private JLabel searchLabel;
    private JPanel topPanel;
    private JPanel tablePanel;
    private JPanel viewPanel;
    private JPanel filterPanel;
    private JPanel timeAxisPanel;
    // Package-private so the static view helpers can select them directly; reloadTable maps
    // reservation to mode 0, invoice to 1 and note to 2.
    JRadioButton reservationViewRadio;
    JRadioButton invoiceViewRadio;
    JRadioButton noteViewRadio;
    // Its text is passed unchanged to RoomPlanBuilder.buildRows as the filter term on every
    // reload.
    private JTextField searchField;
    // Captures the shared ToolTipManager dismiss delay once, at the moment the panel is
    // constructed.
    final int dismissDelay = ToolTipManager.sharedInstance().getDismissDelay();

    // Order matters here. The components are created and laid out first, then controller and
    // dataBuilder are assigned, then the texts are localized, startDate is set and reloadTable
    // runs. reloadTable reads controller, dataBuilder, startDate and the state of the controls, so
    // it cannot run any earlier.
    public ReservationTimelinePanel(final Controller controller) {

        topPanel = new JPanel();
        viewPanel = new JPanel();
        reservationViewRadio = new JRadioButton();
        invoiceViewRadio = new JRadioButton();
        noteViewRadio = new JRadioButton();
        reservedLegend = new JLabel();
        checkedInLegend = new JLabel();
        checkedOutLegend = new JLabel();
        settledLegend = new JLabel();
        unsettledLegend = new JLabel();
        internalNoteLegend = new JLabel();
        filterPanel = new JPanel();
        showUnassignedCheckBox = new JCheckBox();
        searchLabel = new JLabel();
        searchField = new JTextField();
        timeAxisPanel = new JPanel();
        prevDayButton = new JButton();
        nextYearButton = new JButton();
        prevMonthButton = new JButton();
        todayButton = new JButton();
        nextDayButton = new JButton();
        nextMonthButton = new JButton();
        prevYearButton = new JButton();
        prevWeekButton = new JButton();
        nextWeekButton = new JButton();
        settingsButton = new JButton();
        refreshButton = new JButton();
        tablePanel = new JPanel();

        // The German titles and texts set during layout are overwritten by the controller.s
        // lookups once the layout is built; those later casts need each border to remain a
        // TitledBorder.
        viewPanel.setBorder(BorderFactory.createTitledBorder("Ansichten"));

        viewGroup.add(reservationViewRadio);
        // The reservation view starts selected, so the first reloadTable runs in mode 0.
        reservationViewRadio.setSelected(true);
        // Each radio button carries only a blank text and no icon-text gap, so the coloured legend
        // labels laid out beside it read as its caption.
        reservationViewRadio.setText(" ");
        reservationViewRadio.setFocusPainted(false);
        reservationViewRadio.setIconTextGap(0);
        reservationViewRadio.setMargin(new Insets(2, 2, 2, 0));

        viewGroup.add(invoiceViewRadio);
        invoiceViewRadio.setText(" ");
        invoiceViewRadio.setFocusPainted(false);
        invoiceViewRadio.setIconTextGap(0);
        invoiceViewRadio.setMargin(new Insets(2, 2, 2, 0));

        viewGroup.add(noteViewRadio);
        noteViewRadio.setText(" ");
        noteViewRadio.setFocusPainted(false);
        noteViewRadio.setIconTextGap(0);
        noteViewRadio.setMargin(new Insets(2, 2, 2, 0));

        // A legend label paints its background only when opaque. Each label gets a hand cursor and
        // a mouse listener that holds the panel; setLegendCursor later swaps these cursors while a
        // reload runs.
        reservedLegend.setBackground(new Color(255, 255, 0));
        reservedLegend.setText(" Reserviert ");
        reservedLegend.setCursor(new Cursor(Cursor.HAND_CURSOR));
        reservedLegend.setOpaque(true);
        reservedLegend.addMouseListener(new ReservedLegendListener(this));

        checkedInLegend.setBackground(new Color(153, 255, 153));
        checkedInLegend.setText(" Eingecheckt ");
        checkedInLegend.setCursor(new Cursor(Cursor.HAND_CURSOR));
        checkedInLegend.setOpaque(true);
        checkedInLegend.addMouseListener(new CheckedInLegendListener(this));

        checkedOutLegend.setBackground(new Color(204, 204, 255));
        checkedOutLegend.setText(" Ausgecheckt ");
        checkedOutLegend.setCursor(new Cursor(Cursor.HAND_CURSOR));
        checkedOutLegend.setOpaque(true);
        checkedOutLegend.addMouseListener(new CheckedOutLegendListener(this));

        // Settled reuses the checked-in green and internal note reuses the reserved yellow; each
        // pair sits in a different view row of the layout.
        settledLegend.setBackground(new Color(153, 255, 153));
        settledLegend.setText(" Abgerechnet ");
        settledLegend.setCursor(new Cursor(Cursor.HAND_CURSOR));
        settledLegend.setOpaque(true);
        settledLegend.addMouseListener(new SettledLegendListener(this));

        unsettledLegend.setBackground(new Color(255, 153, 153));
        unsettledLegend.setText(" Nicht abgerechnet ");
        unsettledLegend.setCursor(new Cursor(Cursor.HAND_CURSOR));
        unsettledLegend.setOpaque(true);
        unsettledLegend.addMouseListener(new UnsettledLegendListener(this));

        internalNoteLegend.setBackground(new Color(255, 255, 0));
        internalNoteLegend.setText(" Interne Notiz ");
        internalNoteLegend.setCursor(new Cursor(Cursor.HAND_CURSOR));
        internalNoteLegend.setOpaque(true);
        internalNoteLegend.addMouseListener(new InternalNoteLegendListener(this));

        // Horizontally, the three radio-and-legend rows share one leading-aligned column with a
        // stretchable trailing gap. Vertically they stack reservation, invoice and note, each row
        // baseline-aligned, and the stretchable top gap pushes them down.
        final GroupLayout layout = new GroupLayout(viewPanel);
        viewPanel.setLayout(layout);
        layout.setHorizontalGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(layout.createSequentialGroup()
                        .addContainerGap()
                        .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                .addGroup(layout.createSequentialGroup()
                                        .addComponent(invoiceViewRadio)
                                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                        .addComponent(settledLegend)
                                        .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                                        .addComponent(unsettledLegend))
                                .addGroup(layout.createSequentialGroup()
                                        .addComponent(noteViewRadio)
                                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                        .addComponent(internalNoteLegend))
                                .addGroup(layout.createSequentialGroup()
                                        .addComponent(reservationViewRadio)
                                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                        .addComponent(reservedLegend)
                                        .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                                        .addComponent(checkedInLegend)
                                        .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                                        .addComponent(checkedOutLegend)))
                        .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
        layout.setVerticalGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(layout.createSequentialGroup()
                        .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                                .addComponent(reservationViewRadio)
                                .addComponent(reservedLegend)
                                .addComponent(checkedInLegend)
                                .addComponent(checkedOutLegend))
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                                .addComponent(invoiceViewRadio)
                                .addComponent(settledLegend)
                                .addComponent(unsettledLegend))
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                                .addComponent(noteViewRadio)
                                .addComponent(internalNoteLegend)))
        );
        filterPanel.setBorder(BorderFactory.createTitledBorder("Filter"));
        // Bookings without a room are shown by default; reloadTable passes this flag to buildRows
        // on every reload.
        showUnassignedCheckBox.setSelected(true);
        showUnassignedCheckBox.setText("Buchungen ohne Zimmer anzeigen");
        showUnassignedCheckBox.addActionListener(new ShowUnassignedListener(this));

        searchLabel.setText("Suchbegriff:");
        final GroupLayout layout1 = new GroupLayout(filterPanel);
        filterPanel.setLayout(layout1);
        // The search label and field share the first row, with the field stretching and a fixed
        // 12-pixel gap after it; the checkbox sits on the second row.
        layout1.setHorizontalGroup(
                layout1.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(layout1.createSequentialGroup()
                        .addContainerGap()
                        .addGroup(layout1.createParallelGroup(GroupLayout.Alignment.LEADING)
                                .addGroup(layout1.createSequentialGroup()
                                        .addComponent(searchLabel)
                                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                        .addComponent(searchField)
                                        .addGap(12, 12, 12))
                                .addGroup(layout1.createSequentialGroup()
                                        .addComponent(showUnassignedCheckBox)
                                        .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))))
        );
        layout1.setVerticalGroup(
                layout1.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(layout1.createSequentialGroup()
                        .addContainerGap()
                        .addGroup(layout1.createParallelGroup(GroupLayout.Alignment.BASELINE)
                                .addComponent(searchLabel)
                                .addComponent(searchField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                        .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                        .addComponent(showUnassignedCheckBox)
                        .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
        // The navigation buttons below each shift startDate by their step and reload; the layout
        // pairs them into columns.
        timeAxisPanel.setBorder(BorderFactory.createTitledBorder("Zeitachse"));
        prevYearButton.setText("- Jahr");
        prevYearButton.addActionListener(new PreviousYearListener(this));

        prevDayButton.setText("- Tag");
        prevDayButton.addActionListener(new PreviousDayListener(this));

        prevMonthButton.setText("- Monat");
        prevMonthButton.addActionListener(new PreviousMonthListener(this));

        todayButton.setText("Heute");
        todayButton.addActionListener(new TodayListener(this));

        nextDayButton.setText("+ Tag");
        nextDayButton.addActionListener(new NextDayListener(this));

        nextMonthButton.setText("+ Monat ");
        nextMonthButton.setHorizontalTextPosition(SwingConstants.LEFT);
        nextMonthButton.addActionListener(new NextMonthListener(this));

        nextYearButton.setText("+ Jahr ");
        nextYearButton.setHorizontalTextPosition(SwingConstants.LEFT);
        nextYearButton.addActionListener(new NextYearListener(this));

        prevWeekButton.setText("- Woche");
        prevWeekButton.addActionListener(new PreviousWeekListener(this));

        nextWeekButton.setText("+ Woche");
        nextWeekButton.addActionListener(new NextWeekListener(this));
        final GroupLayout layout2 = new GroupLayout(timeAxisPanel);
        timeAxisPanel.setLayout(layout2);
        // Columns left to right are year over month, day over week, today, day over week, and year
        // over month. Each pair sits in a non-resizable parallel group, and with maximum sizes of
        // Short.MAX_VALUE both buttons in a column take the width of the wider one.
        layout2.setHorizontalGroup(
                layout2.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(layout2.createSequentialGroup()
                        .addContainerGap()
                        .addGroup(layout2.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                                .addComponent(prevYearButton, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                .addComponent(prevMonthButton, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addGroup(layout2.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                                .addComponent(prevDayButton, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                .addComponent(prevWeekButton, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(todayButton)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addGroup(layout2.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                                .addComponent(nextDayButton, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                .addComponent(nextWeekButton, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addGroup(layout2.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                                .addComponent(nextYearButton, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                .addComponent(nextMonthButton, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                        .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
        // The first row holds the year and day buttons, and the second row holds month, week and
        // today, each fixed at 33 pixels high.
        layout2.setVerticalGroup(
                layout2.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(GroupLayout.Alignment.TRAILING, layout2.createSequentialGroup()
                        .addContainerGap()
                        .addGroup(layout2.createParallelGroup(GroupLayout.Alignment.BASELINE)
                                .addComponent(prevYearButton)
                                .addComponent(prevDayButton, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                .addComponent(nextDayButton, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                .addComponent(nextYearButton, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addGroup(layout2.createParallelGroup(GroupLayout.Alignment.BASELINE)
                                .addComponent(prevMonthButton, GroupLayout.PREFERRED_SIZE, 33, GroupLayout.PREFERRED_SIZE)
                                .addComponent(prevWeekButton, GroupLayout.PREFERRED_SIZE, 33, GroupLayout.PREFERRED_SIZE)
                                .addComponent(todayButton, GroupLayout.PREFERRED_SIZE, 33, GroupLayout.PREFERRED_SIZE)
                                .addComponent(nextWeekButton, GroupLayout.PREFERRED_SIZE, 33, GroupLayout.PREFERRED_SIZE)
                                .addComponent(nextMonthButton, GroupLayout.PREFERRED_SIZE, 33, GroupLayout.PREFERRED_SIZE)))
        );
        // The icon must be on the classpath: getResource returns null otherwise, and constructing
        // an ImageIcon from a null URL throws.
        settingsButton.setIcon(new ImageIcon(getClass().getResource("/16_16/einst16.png"))); // NOI18N
        settingsButton.setText("Einstellungen");
        settingsButton.addActionListener(new SettingsButtonListener(this));

        refreshButton.setIcon(new ImageIcon(getClass().getResource("/refresh_24.png"))); // NOI18N
        refreshButton.addActionListener(new RefreshActionListener(this));

        // The three titled panels keep their preferred widths. A gap of at least 433 pixels that
        // can grow takes up any extra width, pushing refresh and settings to the right edge.
        final GroupLayout layout3 = new GroupLayout(topPanel);
        topPanel.setLayout(layout3);
        layout3.setHorizontalGroup(
                layout3.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(GroupLayout.Alignment.TRAILING, layout3.createSequentialGroup()
                        .addContainerGap()
                        .addComponent(viewPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(filterPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(timeAxisPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, 433, Short.MAX_VALUE)
                        .addComponent(refreshButton, GroupLayout.PREFERRED_SIZE, 33, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(settingsButton)
                        .addContainerGap())
        );
        // All five components share one non-resizable parallel group, so the three panels stretch
        // to the tallest of them, followed by a fixed 7-pixel bottom gap.
        layout3.setVerticalGroup(
                layout3.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(GroupLayout.Alignment.TRAILING, layout3.createSequentialGroup()
                        .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .addGroup(layout3.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                                .addComponent(refreshButton)
                                .addComponent(settingsButton, GroupLayout.PREFERRED_SIZE, 33, GroupLayout.PREFERRED_SIZE)
                                .addComponent(filterPanel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                .addComponent(timeAxisPanel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                .addComponent(viewPanel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                        .addGap(7, 7, 7))
        );
        // tablePanel starts empty, with zero minimum size and a preferred height of 248;
        // reloadTable hands it to TableViewHelper.setupTable together with each new table.
        final GroupLayout layout4 = new GroupLayout(tablePanel);
        tablePanel.setLayout(layout4);
        layout4.setHorizontalGroup(
                layout4.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGap(0, 0, Short.MAX_VALUE)
        );
        layout4.setVerticalGroup(
                layout4.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGap(0, 248, Short.MAX_VALUE)
        );
        // topPanel keeps its preferred height, and tablePanel takes all the remaining space, inset
        // by container gaps on both sides.
        final GroupLayout layout5 = new GroupLayout(this);
        this.setLayout(layout5);
        layout5.setHorizontalGroup(
                layout5.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addComponent(topPanel, GroupLayout.Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addGroup(layout5.createSequentialGroup()
                        .addContainerGap()
                        .addComponent(tablePanel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .addContainerGap())
        );
        layout5.setVerticalGroup(
                layout5.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(GroupLayout.Alignment.TRAILING, layout5.createSequentialGroup()
                        .addComponent(topPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(tablePanel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
        this.controller = controller;
        // Created only now because it needs controller.
        this.dataBuilder = new CalendarRowBuilder(controller);
        viewTitle = controller.s("graphische_darstellung");
        ((TitledBorder) viewPanel.getBorder()).setTitle(controller.s("ansichten"));
        reservedLegend.setText(" " + controller.s("reserviert") + " ");
        checkedInLegend.setText(" " + controller.s("eingecheckt") + " ");
        checkedOutLegend.setText(" " + controller.s("ausgecheckt") + " ");
        settledLegend.setText(" " + controller.s("abgerechnet") + " ");
        unsettledLegend.setText(" " + controller.s("nicht_abgerechnet") + " ");
        internalNoteLegend.setText(" " + controller.s("interne_notiz") + " ");
        ((TitledBorder) filterPanel.getBorder()).setTitle(controller.s("filterbegriff"));
        searchLabel.setText(" " + controller.s("filterbegriff") + " ");
        showUnassignedCheckBox.setText(controller.s("buchungen_ohne_zimmer_anzeigen"));
        ((TitledBorder) timeAxisPanel.getBorder()).setTitle(controller.s("zeitachse"));
        prevYearButton.setText("- " + controller.s("jahr"));
        prevMonthButton.setText("- " + controller.s("monat"));
        prevDayButton.setText("- " + controller.s("tag"));
        // The week buttons show a fixed 7 instead of a localized word, matching the 7-day step in
        // previousWeek and nextWeek.
        prevWeekButton.setText("- 7");
        todayButton.setText(controller.s("heute"));
        refreshButton.setToolTipText(controller.s("aktualisieren"));
        nextYearButton.setText("+ " + controller.s("jahr"));
        nextMonthButton.setText("+ " + controller.s("monat"));
        nextDayButton.setText("+ " + controller.s("tag"));
        nextWeekButton.setText("+ 7");
        settingsButton.setText(controller.s("einstellungen"));
        // the timeline starts the configured number of days before today
        final int pars = TmUtils.pars(controller.getEinstellung("tab.res.anzheute"), 7);
        // Example: a stored value of 3 gives a startDate three days before the current date.
        startDate = TmDatum.getDatum_Plus(TmDatum.getCurDatum(), Calendar.DATE, -1 * pars);
        // The first reload runs before the listeners below are registered.
        reloadTable();
        // The search field, checkbox and radio buttons all register with field number 0, which is
        // the only number feldeGeaendert reacts to by reloading.
        TmListeners.initListener(this, searchField, 0);
        TmListeners.initListener(this, showUnassignedCheckBox, 0);

        TmListeners.initListener(this, reservationViewRadio, 0);
        TmListeners.initListener(this, invoiceViewRadio, 0);
        TmListeners.initListener(this, noteViewRadio, 0);
        initialised = true;
    }

    // Puts the wait cursor on all six legend labels while busy, and the hand cursor back
    // afterwards; only the view helpers call it.
    private void setLegendCursor(boolean busy) {
        Cursor cur = new Cursor(Cursor.HAND_CURSOR);
        if (busy) {
            cur = new Cursor(Cursor.WAIT_CURSOR);
        }
        reservedLegend.setCursor(cur);
        checkedInLegend.setCursor(cur);
        checkedOutLegend.setCursor(cur);
        settledLegend.setCursor(cur);
        unsettledLegend.setCursor(cur);
        internalNoteLegend.setCursor(cur);
    }

    // Rebuilds the table completely from the current startDate, view mode, filter flag and search
    // text, with a wait cursor on the panel. The cursor is reset only at the end, so if any step
    // throws, the wait cursor stays on the panel.
    public final void reloadTable() {
        this.setCursor(new Cursor(Cursor.WAIT_CURSOR));
        // Number of day columns to show; a stored 0 falls back to 22.
        int cols = controller.getEinstellungInt("tab.res.anz");
        if (cols == 0) {
            cols = 22;
        }
        final List<IndexRange> spans = new ArrayList<IndexRange>();
        final List rows = new ArrayList();
        // spans and rows are filled in place by several builders in turn, not returned, so every
        // later step works on the same accumulated lists.
        final RoomPlanBuilder roomPlanBuilder = new RoomPlanBuilder(controller, spans, rows);
        // Bookings for the window of cols days from startDate are loaded before any row is built.
        roomPlanBuilder.loadBookings(startDate, cols);
        // four header rows: month, week, weekday, day
        dataBuilder.addMonthRow(spans, rows, 0, startDate, cols, 4);
        ((List) rows.get(0)).set(0, controller.s("zimmerkategorie"));
        ((List) rows.get(0)).set(1, controller.s("zimmer"));
        ((List) rows.get(0)).set(2, controller.s("reinigungsstatus"));
        ((List) rows.get(0)).set(3, "");
        // Rows 1 to 3 use the same startDate and cols and the same last argument 4 as row 0, whose
        // cells 0 to 3 were just given the room category, room and cleaning-status labels and one
        // empty label.
        dataBuilder.addWeekRow(spans, rows, 1, startDate, cols, 4);
        dataBuilder.addWeekdayRow(spans, rows, 2, startDate, cols, 4);
        dataBuilder.addDayRow(spans, rows, 3, startDate, cols, 4);
        // Defaults to the reservation view when neither of the other two radio buttons is
        // selected.
        int mode = 0;
        if (invoiceViewRadio.isSelected()) {
            mode = 1;
        } else if (noteViewRadio.isSelected()) {
            mode = 2;
        }

        // The mode must be set before buildRows so that the body rows get the colours of the
        // chosen view.
        roomPlanBuilder.setMode(mode);
        // Body rows start at row index 4, right after the four header rows; the checkbox state and
        // the search text decide which bookings appear.
        roomPlanBuilder.buildRows(4, startDate, cols, showUnassignedCheckBox.isSelected(), searchField.getText());
        // the first four columns span all header rows
        spans.add(new IndexRange(0, 4, 0, 1));
        spans.add(new IndexRange(0, 4, 1, 1));
        spans.add(new IndexRange(0, 4, 2, 1));
        spans.add(new IndexRange(0, 4, 3, 1));
        // Copies the list of lists into the array that the table model needs, using the width of
        // row 0.
        final Object[][] data = toTableData(rows);
        // Every column name stays null; the header is removed below, because the four header rows
        // are ordinary data rows.
        final String[] columns = new String[((List) rows.get(0)).size()];
        final MergedCellTableModel model = new MergedCellTableModel(data, columns);
        // The same CellAttributes object is cast to CellMerging and to CellColoring below, so the
        // model's attributes must implement both.
        final CellAttributes renderers = model.getCellAttributes();
        table = new MergedCellTable(model);
        table.setTableHeader(null);
        // Registers the tooltip listener on this new table; an earlier table's listeners go away
        // with it.
        addTableMouseListener();
        TmTabelle.setStyle(table);
        // A single ColoredCellRenderer draws every cell, using the colours set in the loop below.
        table.setDefaultRenderer(Object.class, new ColoredCellRenderer());
        // Applies every span collected by the builders and by the four label-column ranges above.
        for (final IndexRange ir : spans) {
            ((CellMerging) renderers).merge(ir.getRowIndices(), ir.getColIndices());
        }
        // Only ListEntry cells get a colour; plain strings keep the renderer's default. Positions
        // in rows map directly onto table cells because toTableData copied the rows in order.
        for (int rIx = 0; rIx < rows.size(); rIx++) {
            final List row = (List) rows.get(rIx);
            for (int colIx = 0; colIx < row.size(); colIx++) {
                final Object cellValue = row.get(colIx);
                if (cellValue instanceof ListEntry) {
                    final ListEntry entry = (ListEntry) cellValue;
                    final Color conditionalColor = entry.getColor();
                    ((CellColoring) renderers).setCellColor(conditionalColor, new int[]{
                                rIx
                            }, new int[]{
                                colIx
                            });
                }
            }
        }
        TableViewHelper.setupTable(controller, tablePanel, table);
        // The listener keeps this rows list, which getSelectedEntry indexes with the table's
        // selected row and column, so the list and the table must stay in the same order.
        table.addMouseListener(new RowMouseListener(this, rows));
        this.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
    }

    // Builds an unsaved booking row for one night, from date to the next day, in the given
    // category and room. It also takes the next free booking number and writes the counter back to
    // the settings.
    final DataboxZeile createBooking(final Date date, final int zkinr,
            final String zkname, final int zinr,
            final String zrname) {
        final DataboxZeile result = this.controller.newDto();
        // Columns 0 and 2 both receive the current timestamp.
        result.set(0, TmTimestamp.getCurTimeStamp());
        result.set(2, TmTimestamp.getCurTimeStamp());
        // A missing prefix becomes an empty prefix.
        final String prefix = this.controller.getEinstellung(BookingFormPanel.numberPrefixKey);
        String resnr = prefix == null ? "" : prefix;
        // next free booking number after the stored counter
        int resnummer = this.controller.getEinstellungInt(BookingFormPanel.numberKey) + 1;
        while (hasBookingNumber(resnr + resnummer, "")) {
            resnummer++;
        }
        // The counter is stored as soon as a number is picked, before the row is returned to the
        // caller.
        this.controller.setEinstellung(BookingFormPanel.numberKey, "" + resnummer);
        resnr += resnummer;
        result.set(4, resnr);
        result.set(5, "" + zkinr);
        result.set(6, "" + zinr);
        result.set(7, "-1");
        result.set(8, "-1");
        // Columns 9 and 10 hold date and the following day in the database date format.
        result.set(9, TmDatum.dateToDb(date));
        result.set(10, TmDatum.dateToDb(TmDatum.getDatum_Plus(date, Calendar.DATE, 1)));
        result.set(11, "1");
        result.set(12, zkname);
        result.set(13, zrname);
        result.set(14, "");
        result.set(15, "");
        result.set(16, "");
        result.set(17, "");
        result.set(18, "");
        result.set(19, "");
        result.set(20, "");
        result.set(21, "");
        result.set(22, "");
        // An amount-like field stored as the text 0,00 with a comma decimal separator.
        result.set(23, "0,00");
        result.set(24, "");
        // Column 25 gets the current date in database format.
        result.set(25, TmDatum.getCurDatumToDb());
        result.set(26, "");
        result.set(27, "");
        result.set(28, "1");
        result.set(29, "0");
        result.set(30, "");
        result.set(31, "");
        result.set(32, "");
        result.set(33, "");
        return result;
    }

    // Scans every row of table 1010 and reports whether column 4 equals reservationNumber,
    // skipping only a row whose column 0 equals ignoreId.
    private boolean hasBookingNumber(final String reservationNumber, final String ignoreId) {
        final List<DataboxZeile> rows = (List<DataboxZeile>) (List) this.controller.getData().getTabelle(1010, 0).getZeilen();
        for (final DataboxZeile row : rows) {
            // The first match ends the scan; if there are no rows or no match, the result is
            // false.
            if (row.get(4).equals(reservationNumber) && !row.get(0).equals(ignoreId)) {
                return true;
            }
        }
        return false;
    }

    // The result has one array row per list row and as many columns as row 0. Every later row must
    // hold at least that many cells, otherwise row.get throws; any extra cells are dropped.
    private static Object[][] toTableData(final List tableRows) {
        final List content = (List) tableRows.get(0);
        final int rows = tableRows.size();
        final int cols = content.size();
        final Object[][] result = new Object[rows][cols];
        for (int r = 0; r < tableRows.size(); r++) {
            for (int c = 0; c < content.size(); c++) {
                final List row = (List) tableRows.get(r);
                final Object cell = row.get(c);
                result[r][c] = cell;
            }
        }
        return result;
    }

    // Reads the flag that the constructor sets as its last step.
    public final boolean isFormInitialisiert() {
        return this.initialised;
    }

    // Any change reported with field number 0 rebuilds the whole table; other numbers are ignored.
    public final void feldeGeaendert(final int feldnummer) {
        if (feldnummer == 0) {
            this.reloadTable();
        }
    }

    // Called by reloadTable on each new table.
    private void addTableMouseListener() {
        this.table.addMouseListener(new ToolTipHoverListener(this));
    }

    // Selects the reservation view programmatically and reloads, with the legend labels showing
    // the wait cursor meanwhile; the event is not used. The invoice and note variants below follow
    // the same steps.
    static void selectReservationView(final ReservationTimelinePanel panel, final MouseEvent event) {
        panel.setLegendCursor(true);
        panel.reservationViewRadio.setSelected(true);
        panel.reloadTable();
        panel.setLegendCursor(false);
    }

    static void selectInvoiceView(final ReservationTimelinePanel panel, final MouseEvent event) {
        panel.setLegendCursor(true);
        panel.invoiceViewRadio.setSelected(true);
        panel.reloadTable();
        panel.setLegendCursor(false);
    }

    static void selectNoteView(final ReservationTimelinePanel panel, final MouseEvent event) {
        panel.setLegendCursor(true);
        panel.noteViewRadio.setSelected(true);
        panel.reloadTable();
        panel.setLegendCursor(false);
    }

    // Reloads so that the new checkbox state reaches buildRows.
    static void showUnassignedChanged(final ReservationTimelinePanel panel, final ActionEvent event) {
        panel.setCursor(new Cursor(Cursor.WAIT_CURSOR));
        panel.reloadTable();
        panel.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
    }

    // Each navigation helper shifts startDate by a fixed calendar step and reloads with the wait
    // cursor on the panel. Steps accumulate, so three year-backs move startDate three years.
    static void previousYear(final ReservationTimelinePanel panel, final ActionEvent event) {
        panel.setCursor(new Cursor(Cursor.WAIT_CURSOR));
        panel.startDate = TmDatum.getDatum_Plus(panel.startDate, Calendar.YEAR, -1);
        panel.reloadTable();
        panel.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
    }

    static void previousDay(final ReservationTimelinePanel panel, final ActionEvent event) {
        panel.setCursor(new Cursor(Cursor.WAIT_CURSOR));
        panel.startDate = TmDatum.getDatum_Plus(panel.startDate, Calendar.DATE, -1);
        panel.reloadTable();
        panel.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
    }

    // Moves the window by one calendar month using the MONTH field rather than a fixed number of
    // days.
    static void previousMonth(final ReservationTimelinePanel panel, final ActionEvent event) {
        panel.setCursor(new Cursor(Cursor.WAIT_CURSOR));
        panel.startDate = TmDatum.getDatum_Plus(panel.startDate, Calendar.MONTH, -1);
        panel.reloadTable();
        panel.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
    }

    // Sets startDate to the day before the current date, unlike the constructor, which goes back
    // the configured number of days.
    static void today(final ReservationTimelinePanel panel, final ActionEvent event) {
        panel.setCursor(new Cursor(Cursor.WAIT_CURSOR));
        panel.startDate = TmDatum.getDatum_Plus(TmDatum.getCurDatum(), Calendar.DATE, -1);
        panel.reloadTable();
        panel.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
    }

    static void nextDay(final ReservationTimelinePanel panel, final ActionEvent event) {
        panel.setCursor(new Cursor(Cursor.WAIT_CURSOR));
        panel.startDate = TmDatum.getDatum_Plus(panel.startDate, Calendar.DATE, 1);
        panel.reloadTable();
        panel.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
    }

    static void nextMonth(final ReservationTimelinePanel panel, final ActionEvent event) {
        panel.setCursor(new Cursor(Cursor.WAIT_CURSOR));
        panel.startDate = TmDatum.getDatum_Plus(panel.startDate, Calendar.MONTH, 1);
        panel.reloadTable();
        panel.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
    }

    static void nextYear(final ReservationTimelinePanel panel, final ActionEvent event) {
        panel.setCursor(new Cursor(Cursor.WAIT_CURSOR));
        panel.startDate = TmDatum.getDatum_Plus(panel.startDate, Calendar.YEAR, 1);
        panel.reloadTable();
        panel.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
    }

    // A fixed 7-day step, matching the "- 7" and "+ 7" button texts.
    static void previousWeek(final ReservationTimelinePanel panel, final ActionEvent event) {
        panel.setCursor(new Cursor(Cursor.WAIT_CURSOR));
        panel.startDate = TmDatum.getDatum_Plus(panel.startDate, Calendar.DATE, -7);
        panel.reloadTable();
        panel.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
    }

    static void nextWeek(final ReservationTimelinePanel panel, final ActionEvent event) {
        panel.setCursor(new Cursor(Cursor.WAIT_CURSOR));
        panel.startDate = TmDatum.getDatum_Plus(panel.startDate, Calendar.DATE, 7);
        panel.reloadTable();
        panel.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
    }

    // Passes the panel to the settings dialog along with the controller.
    static void openSettings(final ReservationTimelinePanel panel, final ActionEvent event) {
        final SettingsDialog dialog = new SettingsDialog(panel.controller, panel);
        dialog.setVisible(true);
    }

    // Reloads without changing the cursor, unlike the navigation helpers.
    static void refresh(final ReservationTimelinePanel panel, final ActionEvent event) {
        panel.reloadTable();
    }

    /**
     * Returns the entry of the single selected cell, or null if none is selected.
     */
    static ListEntry getSelectedEntry(final ReservationTimelinePanel panel, final List rows) {
        // A selection of several rows or several columns returns null, as does a single cell that
        // holds only a plain string.
        final int[] selectedRows = panel.table.getSelectedRows();
        if (selectedRows.length == 1) {
            final int[] selectedColumns = panel.table.getSelectedColumns();
            if (selectedColumns.length == 1) {
                // Table indices are used directly as positions in rows, which holds because the
                // table data was copied from this list in order.
                final Object cell = ((List) rows.get(selectedRows[0])).get(selectedColumns[0]);
                if (cell instanceof ListEntry) {
                    return (ListEntry) cell;
                }
            }
        }
        return null;
    }

    // Passes the panel to the dialog along with the booking row.
    static void openBookingDialog(final ReservationTimelinePanel panel, final DataboxZeile booking) {
        final mitadex.booking.dialog.BookingDialog dialog = new mitadex.booking.dialog.BookingDialog(panel.controller, booking, panel);
        dialog.setVisible(true);
    }

    /**
     * New booking for a room category without a room.
     */
    static DataboxZeile createCategoryBooking(final ReservationTimelinePanel panel, final Date date, final int categoryId) {
        // Keeps an empty name when no row in table 1006 has the given id.
        String categoryName = "";
        // The first row of table 1006 with a matching id supplies the name from its column 2.
        for (final DataboxZeile row : (List<DataboxZeile>) (List) panel.controller.getData().getTabelle(1006, 0).getZeilen()) {
            if (row.getId() == categoryId) {
                categoryName = row.get(2);
                break;
            }
        }
        // Room id -1 and an empty room name mark the booking as having no room.
        return panel.createBooking(date, categoryId, categoryName, -1, "");
    }

    /**
     * New booking for a room; the category is looked up by the room's category name.
     */
    static DataboxZeile createRoomBooking(final ReservationTimelinePanel panel, final Date date, final int roomId) {
        // If the room is not found, roomName and categoryName stay empty and categoryId stays -1.
        String roomName = "";
        int categoryId = -1;
        String categoryName = "";
        // The first row of table 1000 with a matching id gives the room name from column 5 and the
        // category name from column 6.
        for (final DataboxZeile row : (List<DataboxZeile>) (List) panel.controller.getData().getTabelle(1000, 0).getZeilen()) {
            if (row.getId() == roomId) {
                roomName = row.get(5);
                categoryName = row.get(6);
                break;
            }
        }
        // The category id is found by name, not by id: the first row of table 1006 whose column 2
        // equals the name wins, and categoryId stays -1 if no name matches.
        for (final DataboxZeile row : (List<DataboxZeile>) (List) panel.controller.getData().getTabelle(1006, 0).getZeilen()) {
            if (row.get(2).equals(categoryName)) {
                categoryId = row.getId();
                break;
            }
        }
        // Hands the resolved ids and names to createBooking, which also draws the next booking
        // number.
        return panel.createBooking(date, categoryId, categoryName, roomId, roomName);
    }
}
