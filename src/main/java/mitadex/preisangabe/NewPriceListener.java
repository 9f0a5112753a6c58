/*
 * Handles the value returned by the price dialog that AddButtonListener opens. A DataboxZeile is
 * tied to the owning room entry, added to table 1055, shown in the price table, counted in the
 * label and reflected in the chart; any other value only shows an error dialog.
 */
package mitadex.preisangabe;

import javax.swing.JOptionPane;

import tmtemplate.databox.DataboxZeile;
import tmtemplate.databox.tabelle.TmTabelle;
import tmtemplate.einstellungen.IListener;
import tmtemplate.tmUtils.TmZahl;

final class NewPriceListener implements IListener
{
    private AddButtonListener parent;

    NewPriceListener(AddButtonListener parent)
    {
        this.parent = parent;
    }

    @Override
    public final void updateListener(Object data)
    {
        if (data instanceof DataboxZeile)
        {
            final DataboxZeile daten = (DataboxZeile) data;
            // Column 0 links the price row to the room entry, because the table filter built in
            // initTableAndButtons matches column 0 against this same roomDtoId.
            daten.set(0, parent.owner.roomDtoId + "");
            parent.owner.controller.getData().add(1055, daten);
            TmTabelle.refreshTabelle(parent.owner.tableModel, daten, parent.table);
            if (parent.countLabel != null)
            {
                parent.countLabel.setText("[" + TmZahl.getZahlToString(parent.owner.controller, parent.table.getRowCount()) + "]");
            }

            // update chart
            parent.owner.updateChart();
        } else
        {
            JOptionPane.showMessageDialog(parent.owner.controller.getGui(), "Error.", "Fehler", JOptionPane.ERROR_MESSAGE);
        }
    }
}
