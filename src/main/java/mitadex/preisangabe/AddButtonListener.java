/*
 * Opens a price dialog for the owning panel's room entry each time the add button fires. It keeps
 * the table and the count label so that the NewPriceListener it hands to the dialog can refresh
 * both once a new price row comes back.
 */
package mitadex.preisangabe;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JLabel;
import javax.swing.JTable;

/**
 * when user want to add new price
 */
final class AddButtonListener implements ActionListener
{
    final JTable table;
    final JLabel countLabel;
    final RoomPriceEditPanel owner;

    AddButtonListener(RoomPriceEditPanel owner, JTable table, JLabel label)
    {
        this.owner = owner;
        this.table = table;
        this.countLabel = label;
    }

    @Override
    public final void actionPerformed(ActionEvent ae)
    {
        // create price-dialog
        final PreisangabeDialog dia = new PreisangabeDialog(owner.controller, new NewPriceListener(this), owner.roomDtoId, null);
        dia.setVisible(true);
    }
}
