/*
 * Tabbed editor for a single reservation, driven through InterfacePanel_Edit. The constructor only
 * builds an empty tab pane. setObjToGui must run first because it creates the booking form and the
 * note panel. setGuiToObj, sindEingabenKorrekt and setEnterKeyListener all call into those two
 * panels. Saving copies the id, then the booking fields, then the note into the target row.
 */
package mitadex.booking;

import javax.swing.GroupLayout;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;

import tmtemplate.Controller;
import tmtemplate.databox.DataboxZeile;
import tmtemplate.einstellungen.IListener;
import tmtemplate.einstellungen.miListe.InterfaceOpenReiter;
import tmtemplate.einstellungen.miListe.InterfacePanel_Edit;
import tmtemplate.tmUtils.TmTimestamp;

public final class ReservationEditPanel extends JPanel implements InterfacePanel_Edit
{
    private Controller controller;
    private DataboxZeile row;
    /**
     * Id of the edited record, taken from the row being edited or, for a new record, from
     * controller.newDto().
     */
    private int id;
    private boolean initialized;
    private InterfaceOpenReiter reiter;
    private BookingFormPanel dataForm;
    private CompanionPanel companionPanel;
    private NoteEditorPanel notePanel;
    private JTabbedPane tabs;
    
    public ReservationEditPanel(final Controller controller, final InterfaceOpenReiter reiter, final DataboxZeile row) {
        this.initialized = false;
        this.tabs = new JTabbedPane();
        final GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(this.tabs, -1, 756, 32767));
        layout.setVerticalGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(this.tabs, -1, 737, 32767));
        this.controller = controller;
        this.reiter = reiter;
        this.row = row;
        this.initialized = true;
    }
    
    @Override
    public final String getPanelTitelEdit() {
        return this.controller.s("aendern");
    }
    
    @Override
    public final String getPanelTitelNew() {
        return this.controller.s("hinzufuegen");
    }
    
    /**
     * A null row means a new record, so a fresh id is drawn from controller.newDto(). Each call
     * adds new tabs, so calling it twice on one panel adds the tabs twice. The timestamp is taken
     * once here and passed to the booking form.
     */
    @Override
    public final void setObjToGui(final DataboxZeile databoxZeile) {
        if (databoxZeile == null) {
            this.id = this.controller.newDto().getId();
        }
        else {
            this.id = databoxZeile.getId();
        }
        final String curTimeStamp = TmTimestamp.getCurTimeStamp();
        this.dataForm = new BookingFormPanel(this.controller, this, databoxZeile, this.id, curTimeStamp);
        this.tabs.add(BookingFormPanel.bookingTitle, this.dataForm);
        // The companion panel is built with the same id and row but is not added as a tab.
        this.companionPanel = new CompanionPanel(this.controller, this, databoxZeile, this.id);
        this.notePanel = new NoteEditorPanel(this.controller, this, databoxZeile, this.id);
        this.tabs.add(NoteEditorPanel.internalNote, this.notePanel);
    }
    
    @Override
    public final void setGuiToObj(final DataboxZeile databoxZeile) {
        // An id of 0 is not written, so the target row keeps whatever id it already has.
        if (this.id != 0) {
            databoxZeile.setId(this.id);
        }
        this.dataForm.saveToRow(databoxZeile);
        this.notePanel.applyNote(databoxZeile);
    }
    
    @Override
    public final boolean sindEingabenKorrekt() {
        return this.dataForm.checkInput();
    }
    
    @Override
    public final JPanel getPanel() {
        return this;
    }
    
    @Override
    public final void feldeGeaendert(final int n) {
    }
    
    public final boolean isFormInitialisiert() {
        return this.initialized;
    }
    
    public final boolean tabEscFragen() {
        return false;
    }
    
    public final String tabFrageTitle() {
        return this.controller.s("bestaetigung");
    }
    
    public final String tabFrageMess() {
        return this.controller.s("moechten_sie_die_vorgenommenen_aenderungen_speichern");
    }
    
    /**
     * Answering the Esc confirmation always saves, and tabEscFragen returns false, so the question
     * is not asked at all.
     */
    public final boolean tabEscClickSave() {
        return true;
    }
    
    public final void tabEscClickCancel() {
    }
    
    public final void tabClose(final int n) {
        this.reiter.tabClose(n);
    }
    
    public final DataboxZeile getObj() {
        return this.row;
    }
    
    /**
     * Only the booking form's inputs receive the Enter listener, and this is valid only after
     * setObjToGui has created the form.
     */
    @Override
    public final void setEnterKeyListener(final IListener listener) {
        this.dataForm.addEnterListeners(listener);
    }
}
