package PaintCanvas;

import javax.swing.JFrame;

/**
 * The canvas window, shown on first use.
 */
public class PanelPrincipal extends JFrame {

	private static final long serialVersionUID = 1L;
	private static PanelPrincipal _instance = null;
	private PaintCanvas_2 paintCanvas = new PaintCanvas_2();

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

	public PaintCanvas_2 getPaintCanvas() {
		return paintCanvas;
	}
}
