/*
 * A triangle sized by one side, which scaleShape replaces from the map's "side" entry.
 */
package ShapesPackage;

import java.awt.Color;
import java.util.Map;

public class Triangle extends Shape {

	private int side;

	public Triangle(int id, Point point, Color color, int side) {
		super(id, point, color);
		this.side = side;
	}

	public int getSide() {
		return side;
	}

	/**
	 * A map without "side" throws NullPointerException here.
	 */
	public void scaleShape(Shape shape, String description, Map data) {
		side = ((Integer) data.get("side")).intValue();
	}
}
