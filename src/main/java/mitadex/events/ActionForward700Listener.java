package mitadex.events;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * ActionListener qui transmet ses actions à ActionHost.
 */
final class ActionForward700Listener implements ActionListener {
	private ActionHost owner;

	ActionForward700Listener(ActionHost owner) {
		super();
		this.owner = owner;
	}

	@Override
	public final void actionPerformed(ActionEvent e) {
		ActionHost.forward700(this.owner, e);
	}

}
