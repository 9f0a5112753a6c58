/*
 * Placeholder panel with an empty 400 by 300 GroupLayout. It keeps the controller, editing form,
 * row and id it is given, and sets initialized only once construction finishes.
 */
package mitadex.booking;

import javax.swing.GroupLayout;
import javax.swing.JPanel;

import tmtemplate.Controller;
import tmtemplate.databox.DataboxZeile;
import tmtemplate.einstellungen.miListe.InterfacePanel_Edit;

@SuppressWarnings("serial")
public final class CompanionPanel extends JPanel
{
    private Controller controller;
    private DataboxZeile row;
    private boolean initialized;
    private int id;
    /**
     * Holds the ReservationEditPanel passed in, seen only through the InterfacePanel_Edit
     * interface.
     */
    private InterfacePanel_Edit form;
    
    public CompanionPanel(final Controller controller, final ReservationEditPanel form, final DataboxZeile row, final int id) {
        this.initialized = false;
        final GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING).addGap(0, 400, 32767));
        layout.setVerticalGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING).addGap(0, 300, 32767));
        this.controller = controller;
        this.form = form;
        this.row = row;
        this.id = id;
        this.controller.s("begleitende_personen");
        this.initialized = true;
    }
}
