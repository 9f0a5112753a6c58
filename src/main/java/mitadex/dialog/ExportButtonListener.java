/*
 * Exports the panel's table through TmExportTabelle under a file name built from the panel title,
 * a space and the current date from TmDatum.
 */
package mitadex.dialog;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import tmtemplate.tmUtils.TmDatum;
import tmtemplate.tmUtils.TmExportTabelle;

final class ExportButtonListener implements ActionListener {
    private RoomCategoryPanel panel;

    ExportButtonListener(RoomCategoryPanel panel) {
        this.panel = panel;
    }

    @Override
    public final void actionPerformed(ActionEvent e) {
        String dateiname = panel.title + " " + TmDatum.getCurDatum(panel.controller);
        TmExportTabelle.export(panel.controller, panel.table, dateiname);
    }
}
