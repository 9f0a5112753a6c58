/*
 * Prints the panel's table by building a DialogPrintPdf from the controller, table, title and the
 * panel itself and calling drucken on it.
 */
package mitadex.dialog;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import tmtemplate.gui.andere.DialogPrintPdf;

final class PrintButtonListener implements ActionListener {
    private RoomCategoryPanel panel;

    PrintButtonListener(RoomCategoryPanel panel) {
        this.panel = panel;
    }

    @Override
    public final void actionPerformed(ActionEvent e) {
        DialogPrintPdf dialogPrintPdf = new DialogPrintPdf(panel.controller, panel.table, panel.title, panel);
        dialogPrintPdf.drucken();
    }
}
