/*
 * Holds a room statistic and a guest statistic in an inner tabbed pane, and every change of the
 * selected tab calls refresh. refresh reloads the guest panel when it is selected and otherwise
 * the room panel.
 */
package mitadex.overview;

import java.awt.BorderLayout;

import javax.swing.JPanel;
import javax.swing.JTabbedPane;

import tmtemplate.Controller;

/**
 * Registerkarte Statistik mit der Zimmer- und der Gaeste-Statistik.
 */
public final class StatisticsTab extends JPanel {
	/**
	 * The title is static, so all instances share it, and each constructor sets it again.
	 */
	public static String title;
	final RoomPanel roomPanel;
	final GuestPanel guestPanel;
	final JTabbedPane tabbedPane = new JTabbedPane();

	public StatisticsTab(final Controller controller) {
		title = controller.s("statistik");
		roomPanel = new RoomPanel(controller);
		guestPanel = new GuestPanel(controller);
		tabbedPane.add(RoomPanel.roomLabel, roomPanel);
		tabbedPane.add(GuestPanel.guestLabel, guestPanel);
		tabbedPane.addChangeListener(e -> refresh());
		setLayout(new BorderLayout());
		add(tabbedPane, BorderLayout.CENTER);
	}

	/** Laedt die gewaehlte Statistik beim ersten Anzeigen. */
	public final void refresh() {
		if (tabbedPane.getSelectedComponent() == guestPanel) {
			guestPanel.refresh();
		} else {
			roomPanel.refresh();
		}
	}
}
