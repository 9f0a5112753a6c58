/*
 * Modal dialog for the reservation timeline's parameters: day count, the back value, column
 * widths, row height and a person-count flag, all kept as controller settings under tab.res keys.
 * The constructor builds the layout, translates the texts and fills the fields from the settings,
 * and only then attaches change listeners, so loading never counts as an edit. A later change
 * reaches feldeGeaendert, which enables the apply button. ApplyListener reads the package-private
 * fields, writes the settings back and reloads the shared ReservationTimelinePanel, while
 * CloseListener and EscapeListener just hide the dialog.
 */
package mitadex.booking;

import java.awt.Dimension;
import java.awt.Toolkit;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;

import javax.swing.BorderFactory;
import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.KeyStroke;
import javax.swing.LayoutStyle;
import javax.swing.border.TitledBorder;

import tmtemplate.Controller;
import tmtemplate.tmUtils.TmListeners;
import tmtemplate.tmUtils.TmListenersInterface;
import tmtemplate.tmUtils.TmUtils;

/**
 * Oberfläche zum Einstellen der Parameter, die bei der Darstellung der Reservierungen verwendet werden
 */
public final class SettingsDialog extends JDialog implements TmListenersInterface {
    /**
     * Source of translated texts and stored settings; package-private because ApplyListener writes
     * the new values through it.
     */
    Controller controller;
    /**
     * False while the constructor runs and set true as its very last step; read through
     * isFormInitialisiert.
     */
    private boolean formInitialised;
    /**
     * Timeline panel that ApplyListener reloads after storing new settings.
     */
    ReservationTimelinePanel table;
    private JButton closeButton;
    /**
     * Starts disabled; feldeGeaendert enables it, and ApplyListener disables it again after a
     * successful apply.
     */
    JButton applyButton;
    JCheckBox showPersonCountBox;
    private JLabel labelColumn1;
    private JLabel labelColumn2;
    private JLabel labelOtherColumns;
    private JLabel labelRowHeight;
    private JLabel labelDayCount;
    private JLabel labelColumn3;
    private JLabel labelBack;
    private JPanel widthPanel;
    private JPanel heightPanel;
    private JPanel timePanel;
    private JPanel displayPanel;
    /**
     * The seven text fields and the checkbox are package-private so ApplyListener can read them;
     * when apply is pressed, each field must hold a plain integer with no spaces.
     */
    JTextField column1Field;
    JTextField column2Field;
    JTextField columnRestField;
    JTextField rowHeightField;
    JTextField dayCountField;
    JTextField column3Field;
    JTextField backField;

    /** Creates new form SettingsDialog */
    public SettingsDialog(Controller controller, ReservationTimelinePanel table) {
        // Modal, owned by the controller's GUI: calling setVisible(true) on this dialog blocks the
        // caller until it is hidden or disposed.
        super(controller.getGui(), true);

        this.formInitialised = false;
        // initComponents does not use controller, so it can run before the assignment below;
        // refreshLanguage and initFields do use it and must come after that assignment.
        initComponents();
        this.controller = controller;
        this.table = table;
        registerEscListener();
        // Relies on the size set by pack() at the end of initComponents; before packing the size
        // is 0 by 0, and the dialog's corner would land on the screen centre.
        centreWindow();
        refreshLanguage();
        // Fields are filled before any listener is attached, so these setText calls cannot reach
        // feldeGeaendert, and the apply button is still disabled when the dialog opens.
        initFields();
        initFeldlistener();
        this.formInitialised = true;
    }


    /**
     * Returns false from the start of construction until initFeldlistener has run and the flag is
     * set.
     */
    public final boolean isFormInitialisiert() {
        return formInitialised;
    }

    /**
     * Ignores fieldIndex, since every registration passes 0; any reported change simply enables
     * apply.
     */
    public final void feldeGeaendert(int fieldIndex) {
        this.applyButton.setEnabled(true);
    }


    /**
     * Creates all widgets and the four titled panels, lays them out with GroupLayout and packs.
     * The German texts and jTextField placeholders set here are replaced later by refreshLanguage
     * and initFields.
     */
    private void initComponents() { //GEN-BEGIN:initComponents
        widthPanel = new JPanel();
        labelColumn1 = new JLabel();
        labelColumn2 = new JLabel();
        labelOtherColumns = new JLabel();
        column1Field = new JTextField();
        column2Field = new JTextField();
        columnRestField = new JTextField();
        column3Field = new JTextField();
        labelColumn3 = new JLabel();
        closeButton = new JButton();
        applyButton = new JButton();
        timePanel = new JPanel();
        labelDayCount = new JLabel();
        dayCountField = new JTextField();
        labelBack = new JLabel();
        backField = new JTextField();
        heightPanel = new JPanel();
        labelRowHeight = new JLabel();
        rowHeightField = new JTextField();
        displayPanel = new JPanel();
        showPersonCountBox = new JCheckBox();

        // Closing through the window frame disposes the dialog, whereas CloseListener and
        // EscapeListener only hide it.
        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);

        // refreshLanguage casts every panel border to TitledBorder, so each of these borders must
        // stay a titled border.
        widthPanel.setBorder(BorderFactory.createTitledBorder("Breiten"));

        labelColumn1.setText("Spalte 1:");

        labelColumn2.setText("Spalte 2:");

        labelOtherColumns.setText("Andere Spalten:");

        column1Field.setText("jTextField1");

        column2Field.setText("jTextField2");

        columnRestField.setText("jTextField3");

        column3Field.setText("jTextField6");

        labelColumn3.setText("Spalte 3:");

        GroupLayout widthPanelLayout = new GroupLayout(widthPanel);
        this.widthPanel.setLayout(widthPanelLayout);
        // Labels sit in one column, each aligned to its trailing edge, and the fields in a second
        // column after an unrelated gap. column1Field is fixed at 45 pixels, and the other fields
        // may stretch inside a parallel group that is not itself resizable.
        widthPanelLayout.setHorizontalGroup(
                widthPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addGroup(widthPanelLayout.createSequentialGroup()
                                .addContainerGap()
                                .addGroup(widthPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                        .addComponent(labelColumn2, GroupLayout.Alignment.TRAILING)
                                        .addComponent(labelColumn1, GroupLayout.Alignment.TRAILING)
                                        .addComponent(labelColumn3, GroupLayout.Alignment.TRAILING)
                                        .addComponent(labelOtherColumns, GroupLayout.Alignment.TRAILING))
                                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                                .addGroup(widthPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                                        .addComponent(columnRestField, GroupLayout.Alignment.TRAILING, GroupLayout.PREFERRED_SIZE, 1, Short.MAX_VALUE)
                                        .addComponent(column3Field, GroupLayout.Alignment.TRAILING, GroupLayout.PREFERRED_SIZE, 1, Short.MAX_VALUE)
                                        .addComponent(column2Field, GroupLayout.PREFERRED_SIZE, 1, Short.MAX_VALUE)
                                        .addComponent(column1Field, GroupLayout.PREFERRED_SIZE, 45, GroupLayout.PREFERRED_SIZE))
                                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
        // Each row is a baseline group, so a label and its field line up on the text baseline.
        widthPanelLayout.setVerticalGroup(
                widthPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addGroup(widthPanelLayout.createSequentialGroup()
                                .addContainerGap()
                                .addGroup(widthPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                                        .addComponent(labelColumn1)
                                        .addComponent(column1Field, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                .addGroup(widthPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                                        .addComponent(labelColumn2)
                                        .addComponent(column2Field, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                .addGroup(widthPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                                        .addComponent(column3Field, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                        .addComponent(labelColumn3))
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                .addGroup(widthPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                                        .addComponent(columnRestField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                        .addComponent(labelOtherColumns))
                                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        closeButton.setText("Schlie\u00dfen");
        closeButton.addActionListener(new CloseListener(this));

        applyButton.setText("Anwenden");
        // Disabled at start, so apply is offered only after a change reported to feldeGeaendert.
        applyButton.setEnabled(false);
        applyButton.addActionListener(new ApplyListener(this));

        timePanel.setBorder(BorderFactory.createTitledBorder("Zeitachse"));

        labelDayCount.setText("Anzahl der Tage:");

        dayCountField.setText("jTextField5");

        labelBack.setText("Zur\u00fcck:");

        backField.setText("jTextField7");

        GroupLayout timePanelLayout = new GroupLayout(timePanel);
        this.timePanel.setLayout(timePanelLayout);
        // Same label and field columns as the width panel; dayCountField prefers 39 pixels, and
        // backField shares its non-resizable column.
        timePanelLayout.setHorizontalGroup(
                timePanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addGroup(timePanelLayout.createSequentialGroup()
                                .addContainerGap()
                                .addGroup(timePanelLayout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                                        .addComponent(labelBack)
                                        .addComponent(labelDayCount))
                                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                                .addGroup(timePanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                                        .addComponent(dayCountField, GroupLayout.DEFAULT_SIZE, 39, Short.MAX_VALUE)
                                        .addComponent(backField, GroupLayout.PREFERRED_SIZE, 1, Short.MAX_VALUE))
                                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
        timePanelLayout.setVerticalGroup(
                timePanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addGroup(timePanelLayout.createSequentialGroup()
                                .addContainerGap()
                                .addGroup(timePanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                                        .addComponent(labelDayCount)
                                        .addComponent(dayCountField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                .addGroup(timePanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                                        .addComponent(labelBack)
                                        .addComponent(backField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        heightPanel.setBorder(BorderFactory.createTitledBorder("H\u00f6hen"));

        labelRowHeight.setText("Zeilenh\u00f6he:");

        rowHeightField.setText("jTextField4");

        GroupLayout heightPanelLayout = new GroupLayout(heightPanel);
        this.heightPanel.setLayout(heightPanelLayout);
        // rowHeightField is fixed at 48 pixels between the container gaps.
        heightPanelLayout.setHorizontalGroup(
                heightPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addGroup(heightPanelLayout.createSequentialGroup()
                                .addContainerGap()
                                .addComponent(labelRowHeight)
                                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                                .addComponent(rowHeightField, GroupLayout.PREFERRED_SIZE, 48, GroupLayout.PREFERRED_SIZE)
                                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
        heightPanelLayout.setVerticalGroup(
                heightPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addGroup(heightPanelLayout.createSequentialGroup()
                                .addContainerGap()
                                .addGroup(heightPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                                        .addComponent(labelRowHeight)
                                        .addComponent(rowHeightField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        displayPanel.setBorder(BorderFactory.createTitledBorder("Anzeigeparameter"));

        showPersonCountBox.setText("Anzahl der Personen");

        GroupLayout displayPanelLayout = new GroupLayout(displayPanel);
        this.displayPanel.setLayout(displayPanelLayout);
        displayPanelLayout.setHorizontalGroup(
                displayPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addGroup(displayPanelLayout.createSequentialGroup()
                                .addContainerGap()
                                .addComponent(showPersonCountBox)
                                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
        displayPanelLayout.setVerticalGroup(
                displayPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addGroup(displayPanelLayout.createSequentialGroup()
                                .addContainerGap()
                                .addComponent(showPersonCountBox)
                                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        // The four panels stretch to the dialog's width. In the button row, a gap of 0 to
        // unlimited size, preferring 50, pushes apply and close to the trailing edge.
        GroupLayout layout = new GroupLayout(this.getContentPane());
        this.getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addGroup(layout.createSequentialGroup()
                                .addContainerGap()
                                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                        .addComponent(heightPanel, GroupLayout.Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                        .addComponent(timePanel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                        .addComponent(widthPanel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                        .addGroup(GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
                                                .addGap(0, 50, Short.MAX_VALUE)
                                                .addComponent(applyButton)
                                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                                .addComponent(closeButton))
                                        .addComponent(displayPanel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                                .addContainerGap())
        );
        // Vertical order is the time, width, height and display panels, then the buttons, after a
        // larger unrelated gap and on a shared baseline.
        layout.setVerticalGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addGroup(layout.createSequentialGroup()
                                .addContainerGap()
                                .addComponent(timePanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                .addComponent(widthPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                .addComponent(heightPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                .addComponent(displayPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                                        .addComponent(closeButton)
                                        .addComponent(applyButton))
                                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        // Sizes the dialog from the preferred sizes of the texts set here. refreshLanguage later
        // changes texts without packing again, and centreWindow uses this packed size.
        pack();
    }//GEN-END:initComponents


    private void centreWindow() {
        Dimension dimension = Toolkit.getDefaultToolkit().getScreenSize();
        // Example: on a 1920 by 1080 screen, a 300 by 400 dialog goes to (810, 340); integer
        // division drops any half pixel from an odd difference.
        this.setLocation((dimension.width - this.getWidth()) / 2,
                (dimension.height - this.getHeight()) / 2);
    }

    private void registerEscListener() {
        ActionListener escListener = new EscapeListener(this);
        KeyStroke escape = KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0);
        // WHEN_IN_FOCUSED_WINDOW makes Escape fire whichever component inside the dialog currently
        // has focus.
        getRootPane().registerKeyboardAction(escListener, escape, JComponent.WHEN_IN_FOCUSED_WINDOW);
    }

    private void refreshLanguage() {
        // Each text comes from controller.s for a fixed key; label texts get a colon appended.
        setTitle(controller.s("einstellungen"));
        ((TitledBorder) (timePanel.getBorder())).setTitle(controller.s("zeitachse"));
        labelDayCount.setText(controller.s("anzahl_der_tage") + ":");
        labelBack.setText(controller.s("zurueck") + ":");
        ((TitledBorder) (widthPanel.getBorder())).setTitle(controller.s("breite"));
        labelColumn1.setText(controller.s("spalte_1") + ":");
        labelColumn2.setText(controller.s("spalte_2") + ":");
        labelColumn3.setText(controller.s("spalte_3") + ":");
        labelOtherColumns.setText(controller.s("andere_spalten") + ":");
        ((TitledBorder) (heightPanel.getBorder())).setTitle(controller.s("hoehe"));
        labelRowHeight.setText(controller.s("zeilenhoehe") + ":");
        ((TitledBorder) (displayPanel.getBorder())).setTitle(controller.s("anzeigeparameter"));
        showPersonCountBox.setText(controller.s("anzahl_der_personen"));
        closeButton.setText(controller.s("schliessen"));
        applyButton.setText(controller.s("anwenden"));
    }

    private void initFields() {
        // Each setting is read as a string and passed to TmUtils.pars with its own second
        // argument: 22, 3, 180, 180, 180, 10 and 22 in field order. The result is shown as text,
        // and ApplyListener later parses it back.
        String anz = controller.getEinstellung("tab.res.anz");
        String anzheute = controller.getEinstellung("tab.res.anzheute");
        String col1 = controller.getEinstellung("tab.res.col1");
        String col2 = controller.getEinstellung("tab.res.col2");
        String col3 = controller.getEinstellung("tab.res.col3");
        String colRest = controller.getEinstellung("tab.res.colrest");
        String colhoch = controller.getEinstellung("tab.res.colhoch");
        this.dayCountField.setText("" + TmUtils.pars(anz, 22));
        this.backField.setText("" + TmUtils.pars(anzheute, 3));
        this.column1Field.setText("" + TmUtils.pars(col1, 180));
        this.column2Field.setText("" + TmUtils.pars(col2, 180));
        this.column3Field.setText("" + TmUtils.pars(col3, 180));
        this.columnRestField.setText("" + TmUtils.pars(colRest, 10));
        this.rowHeightField.setText("" + TmUtils.pars(colhoch, 22));

        String showanzpers = controller.getEinstellung("tab.res.showanzpers");
        // Only the exact value "X" selects the box. Null or anything else leaves it at its
        // default, unselected, since there is no else branch.
        if (showanzpers != null && showanzpers.equals("X")) this.showPersonCountBox.setSelected(true);
    }


    private void initFeldlistener() {
        // Every text field and the checkbox is registered with index 0, and feldeGeaendert ignores
        // that index.
        TmListeners.initListener(this, this.column1Field, 0);
        TmListeners.initListener(this, this.column2Field, 0);
        TmListeners.initListener(this, this.column3Field, 0);
        TmListeners.initListener(this, this.columnRestField, 0);
        TmListeners.initListener(this, this.rowHeightField, 0);
        TmListeners.initListener(this, this.dayCountField, 0);
        TmListeners.initListener(this, this.backField, 0);
        TmListeners.initListener(this, this.showPersonCountBox, 0);
    }
}
