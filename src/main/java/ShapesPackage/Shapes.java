package ShapesPackage;

import java.util.List;
import java.util.Vector;

/**
 * The shapes on show. The canvas reads the list while the menu changes it, hence a Vector.
 */
public class Shapes {

	private static Shapes _instance = null;
	private List listShapes = new Vector();

	public static Shapes getInstance() {
		if (_instance == null)
			_instance = new Shapes();
		return _instance;
	}

	public List getListShapes() {
		return listShapes;
	}

	public void insert(Shape shape, String description) {
		listShapes.add(shape);
	}

	public void delete(Shape shape, String description) {
		listShapes.remove(shape);
	}

	/**
	 * Where the shapes are painted: on the canvas window.
	 */
	public String getPaintConsoleOrCanvas() {
		return "canvas";
	}
}
