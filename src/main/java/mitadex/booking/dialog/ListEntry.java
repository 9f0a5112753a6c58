/*
 * Holds one list item: a number fixed at construction plus an optional text, label, tooltip, color
 * and date set through setters. toString shows the label, or a single space when the label is null
 * or empty. The label has no getter, so toString is the only way it is read.
 */
package mitadex.booking.dialog;

import java.awt.Color;
import java.util.Date;

public final class ListEntry {
	private int number;
	private String text;
	private String label;
	private String tooltip;
	private Color color;
	private Date date;

	public ListEntry(final int number) {
		this.number = number;
	}

	@Override
	public final String toString() {
		if (label == null || label.isEmpty()) {
			return " ";
		} else {
			return label;
		}
	}

	public final int getNumber() {
		return number;
	}

	public final String getText() {
		return text;
	}

	public final void setText(final String text) {
		this.text = text;
	}

	public final void setLabel(final String label) {
		this.label = label;
	}

	public final String getTooltip() {
		return tooltip;
	}

	public final void setTooltip(final String tooltip) {
		this.tooltip = tooltip;
	}

	public final Color getColor() {
		return color;
	}

	public final void setColor(final Color color) {
		this.color = color;
	}

	public final Date getDate() {
		return date;
	}

	public final void setDate(final Date date) {
		this.date = date;
	}

}
