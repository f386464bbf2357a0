/*
 * Builds shapes from maps of values and applies insert, delete, move and scale through Shapes or
 * through the shape itself. Each call passes a description such as "Moving rectangle with id 1 to
 * x:40 y:120". Ids come from one static counter, so they keep rising across every Controller
 * instance.
 */
package controller;

import ShapesPackage.Circle;
import ShapesPackage.Point;
import ShapesPackage.Rectangle;
import ShapesPackage.Shape;
import ShapesPackage.Shapes;
import ShapesPackage.Triangle;

import java.awt.Color;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

/**
 * Every change goes through Shapes or Shape with its description, which the log and profiler
 * write.
 */
public class Controller {

	/**
	 * Pre-incremented before use, so the first shape gets id 1. In prueba, DemoTimer's rectangle
	 * and circle take ids 1 and 2, and Demo4's triangle takes 3.
	 */
	private static int lastId = 0;

	public List getShapeTypes() {
		return Arrays.asList(new String[] { "Rectangle", "Circle", "Triangle" });
	}

	public List getListShapes() {
		return Shapes.getInstance().getListShapes();
	}

	/**
	 * data holds the keys principal builds: shape (0 rectangle, 1 circle, 2 triangle), x, y, the
	 * sizes of that shape and color.
	 */
	public static void createShape(Map data) {
		Point point = new Point();
		point.setX(((Integer) data.get("x")).intValue());
		point.setY(((Integer) data.get("y")).intValue());
		Color color = (Color) data.get("color");
		Shape shape = null;
		// A code other than 0, 1 or 2 leaves shape null, and describe then throws before anything
		// is inserted.
		switch (((Integer) data.get("shape")).intValue()) {
		case 0:
			shape = new Rectangle(++lastId, point, color, ((Integer) data.get("width")).intValue(),
					((Integer) data.get("height")).intValue());
			break;
		case 1:
			shape = new Circle(++lastId, point, color, ((Integer) data.get("radius")).intValue());
			break;
		case 2:
			shape = new Triangle(++lastId, point, color, ((Integer) data.get("side")).intValue());
			break;
		}
		Shapes.getInstance().insert(shape, "Inserting " + describe(shape));
	}

	public void delete(Shape shape) {
		Shapes.getInstance().delete(shape, "Deleting " + describe(shape));
	}

	public void move(Shape shape, Point point) {
		shape.moveShape(shape, "Moving " + describe(shape) + " to x:" + point.getX() + " y:" + point.getY(), point);
	}

	public void scale(Shape shape, Map data) {
		// The map prints through its toString, giving for example "Scaling circle with id 2 to
		// {radius=50}".
		shape.scaleShape(shape, "Scaling " + describe(shape) + " to " + data, data);
	}

	private static String describe(Shape shape) {
		// Produces the lower-case class name plus id, for example "triangle with id 3".
		return shape.getClass().getSimpleName().toLowerCase() + " with id " + shape.getId();
	}
}
