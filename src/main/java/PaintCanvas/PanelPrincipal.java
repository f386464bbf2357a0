/*
 * A lazily created single window holding the one PaintCanvas. Building it shows a 640x480 frame,
 * and closing that frame ends the program.
 */
package PaintCanvas;

import javax.swing.JFrame;

/**
 * The canvas window, shown on first use.
 */
public class PanelPrincipal extends JFrame {

	private static final long serialVersionUID = 1L;
	private static PanelPrincipal _instance = null;
	/**
	 * Created with the frame, so every call returns the same canvas.
	 */
	private PaintCanvas paintCanvas = new PaintCanvas();

	private PanelPrincipal() {
		super("Shapes");
		getContentPane().add(paintCanvas);
		setSize(640, 480);
		setDefaultCloseOperation(EXIT_ON_CLOSE);
		setVisible(true);
	}

	public static PanelPrincipal getInstance() {
		if (_instance == null)
			_instance = new PanelPrincipal();
		return _instance;
	}

	public PaintCanvas getPaintCanvas() {
		return paintCanvas;
	}
}
