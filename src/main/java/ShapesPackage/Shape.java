package ShapesPackage;

import java.awt.Color;
import java.util.Map;

/**
 * moveShape and scaleShape are called on the shape with itself as first argument, which the
 * aspects read; the String is the operation's description that the log and profiler write.
 */
public abstract class Shape {

	protected int id;
	protected Point point;
	protected Color color;

	public Shape(int id, Point point, Color color) {
		this.id = id;
		this.point = point;
		this.color = color;
	}

	public int getId() {
		return id;
	}

	public Point getPoint() {
		return point;
	}

	public Color getColor() {
		return color;
	}

	public void moveShape(Shape shape, String description, Point point) {
		this.point = point;
	}

	/**
	 * Reads the sizes of its kind from data: width and height, radius, or side.
	 */
	public abstract void scaleShape(Shape shape, String description, Map data);
}
