/*
 * Modal dialog that puts a caller-supplied editor panel around one table row, either to create a
 * new row or to change an existing one. The constructor builds a content area and a save/cancel
 * bar, places the panel in the content area, fills it from the row and shows the dialog. Because
 * the dialog is modal, the constructor returns only after the dialog is disposed. On save, the
 * panel is validated and its values are copied into a fresh or the existing row. That row is then
 * added to or updated in the numbered data table, and the refresh listener and the main frame are
 * told. The static methods are the entry points used by the button listeners.
 */
package mitadex.booking;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;

import javax.swing.GroupLayout;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.LayoutStyle;

import mitadex.frame.MainFrame;

import tmtemplate.Controller;
import tmtemplate.databox.DataboxZeile;
import tmtemplate.databox.tabelle.TabellenRefreshListener;
import tmtemplate.einstellungen.miListe.InterfacePanel_Edit;
import tmtemplate.tmUtils.TmDialog;

public final class BookingEditDialog extends JDialog
{

    public BookingEditDialog(Controller controller, InterfacePanel_Edit panel, int tableNumber, int tableVariant, TabellenRefreshListener refreshListener, DataboxZeile row, boolean isNew)
    {
        // The second argument makes the dialog modal, so the setVisible call at the end of this
        // constructor blocks until the dialog closes.
        super(controller.getGui(), true);
        this.isNew = false;
        this.tableNumber = 0;
        this.tableVariant = 0;
        initialized = false;
        contentPanel = new JPanel();
        buttonPanel = new JPanel();
        saveButton = new JButton();
        cancelButton = new JButton();
        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        javax.swing.GroupLayout contentPanelLayout = new javax.swing.GroupLayout(contentPanel);
        contentPanel.setLayout(contentPanelLayout);
        contentPanelLayout.setHorizontalGroup(contentPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING).addGap(0, 0, 32767));
        contentPanelLayout.setVerticalGroup(contentPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING).addGap(0, 674, 32767));
        // The texts set on the buttons here are replaced further down by the controller's
        // localized strings.
        saveButton.setIcon(new ImageIcon(getClass().getResource("/save 24-24.png")));
        saveButton.setText("##Speichern");
        saveButton.addActionListener(new SaveButtonListener(this));
        cancelButton.setIcon(new ImageIcon(getClass().getResource("/cancel_24.png")));
        cancelButton.setText("##Abbrechen");
        cancelButton.addActionListener(new CancelButtonListener(this));
        javax.swing.GroupLayout buttonPanelLayout = new javax.swing.GroupLayout(buttonPanel);
        buttonPanel.setLayout(buttonPanelLayout);
        buttonPanelLayout.setHorizontalGroup(buttonPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING).addGroup(javax.swing.GroupLayout.Alignment.TRAILING, buttonPanelLayout.createSequentialGroup().addContainerGap(334, 32767).addComponent(saveButton).addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED).addComponent(cancelButton).addContainerGap()));
        buttonPanelLayout.setVerticalGroup(buttonPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING).addGroup(javax.swing.GroupLayout.Alignment.TRAILING, buttonPanelLayout.createSequentialGroup().addContainerGap(-1, 32767).addGroup(buttonPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE).addComponent(saveButton).addComponent(cancelButton)).addContainerGap()));
        javax.swing.GroupLayout layout = new javax.swing.GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING).addComponent(contentPanel, -1, -1, 32767).addComponent(buttonPanel, -1, -1, 32767));
        layout.setVerticalGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING).addGroup(layout.createSequentialGroup().addComponent(contentPanel, -1, -1, 32767).addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED).addComponent(buttonPanel, -2, -1, -2)));
        pack();
        // The arguments are stored only after the first pack, so none of the layout code above may
        // read these fields.
        this.panel = panel;
        this.controller = controller;
        this.tableNumber = tableNumber;
        this.tableVariant = tableVariant;
        this.refreshListener = refreshListener;
        this.row = row;
        this.isNew = isNew;
        // A non-null row means edit mode, and a null row means create mode. A non-empty title
        // supplied by the panel overrides the localized default title.
        if(this.row != null)
        {
            setTitle(this.controller.s("aendern"));
            if(!this.panel.getPanelTitelEdit().isEmpty())
                setTitle(this.panel.getPanelTitelEdit());
        } else
        {
            setTitle(this.controller.s("anlegen"));
            if(!this.panel.getPanelTitelNew().isEmpty())
                setTitle(this.panel.getPanelTitelNew());
        }
        cancelButton.setText(this.controller.s("abbrechen"));
        saveButton.setText(this.controller.s("speichern"));
        // Swapping the generated GroupLayout for a BorderLayout lets the editor panel fill the
        // whole content area.
        contentPanel.setLayout(new BorderLayout());
        contentPanel.removeAll();
        contentPanel.add(this.panel.getPanel());
        contentPanel.repaint();
        contentPanel.updateUI();
        contentPanel.paintAll(contentPanel.getGraphics());
        pack();
        // A null row forces create mode even if the caller passed false. save() depends on this,
        // because update mode would hand the null row to the panel and the table.
        if(this.row == null)
            this.isNew = true;
        TmDialog.setEscListener(this);
        TmDialog.setDialogPosition(this);
        // The panel's fields are filled from the row before the dialog becomes visible.
        panel.setObjToGui(row);
        setSize(panel.getPanel().getWidth(), panel.getPanel().getHeight() + buttonPanel.getHeight());
        // This pack recalculates the size from the preferred sizes, so it replaces the explicit
        // size set just above.
        pack();
        panel.setEnterKeyListener(new EnterKeyListener(this));
        // Set just before setVisible, which blocks while the dialog is open.
        initialized = true;
        setVisible(true);
    }

    /**
     * Runs only when the panel accepts its input. Otherwise it returns and the dialog stays open
     * with nothing changed.
     */
    final void save()
    {
        if(!panel.sindEingabenKorrekt())
        {
            return;
        } else
        {
            if(isNew)
            {
                // Create mode: the controller supplies a new row, which is filled from the panel,
                // added to table tableNumber and then passed to the refresh listener.
                DataboxZeile newRow = controller.newDto();
                panel.setGuiToObj(newRow);
                controller.getData().add(tableNumber, newRow);
                refreshListener.refreshTabelle(newRow);
            } else
            {
                // Edit mode: the existing row object is overwritten from the panel and the same
                // object is written back to the table.
                panel.setGuiToObj(row);
                controller.getData().updateTabelle(tableNumber, row);
                refreshListener.refreshTabelle(row);
            }
            // The controller's GUI must be a MainFrame, or this cast throws and the dialog stays
            // open.
            MainFrame frame = (MainFrame)controller.getGui();
            frame.refreshReservations();
            // The dialog is disposed only after the data and both views have been updated.
            dispose();
            return;
        }
    }

    /**
     * Called by the save button's listener. The event itself is not used.
     */
    static void saveButtonPressed(BookingEditDialog dialog, ActionEvent e)
    {
        dialog.save();
    }

    static void cancelButtonPressed(BookingEditDialog dialog, ActionEvent e)
    {
        dialog.dispose();
    }

    private Controller controller;

    private InterfacePanel_Edit panel;

    private DataboxZeile row;

    /**
     * True in create mode.
     */
    private boolean isNew;

    /**
     * Number of the data table that the row is added to or updated in.
     */
    private int tableNumber;
    private int tableVariant;
    private TabellenRefreshListener refreshListener;
    private boolean initialized;
    private JButton cancelButton;
    private JPanel buttonPanel;
    private JButton saveButton;
    private JPanel contentPanel;
}
