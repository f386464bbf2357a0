/*
 * A circle sized by its radius, which scaleShape replaces from the map's "radius" entry.
 */
package ShapesPackage;

import java.awt.Color;
import java.util.Map;

public class Circle extends Shape {

	private int radius;

	public Circle(int id, Point point, Color color, int radius) {
		super(id, point, color);
		this.radius = radius;
	}

	public int getRadius() {
		return radius;
	}

	/**
	 * A map without "radius" throws NullPointerException when the value is unboxed.
	 */
	public void scaleShape(Shape shape, String description, Map data) {
		radius = ((Integer) data.get("radius")).intValue();
	}
}
