package uibk.mtk.lang;

import java.awt.event.MouseEvent;

/**
 * Ein gezeichnetes Objekt, das fuer die Mausposition einen Tooltip liefern kann.
 */
public interface ToolTipable {

	/** true, wenn die Pixelkoordinaten (x,y) im Tooltip-Bereich des Objekts liegen. */
	boolean tooltipcontains(int x, int y);

	/** Der Tooltip fuer die Mausposition des Events, oder null. */
	String getToolTipText(MouseEvent ev);

	boolean isToolTipEnabled();
}
