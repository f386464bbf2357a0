/*
 * A rectangle sized by width and height, both of which scaleShape replaces from the map.
 */
package ShapesPackage;

import java.awt.Color;
import java.util.Map;

public class Rectangle extends Shape {

	private int width;
	private int height;

	public Rectangle(int id, Point point, Color color, int width, int height) {
		super(id, point, color);
		this.width = width;
		this.height = height;
	}

	public int getWidth() {
		return width;
	}

	public int getHeight() {
		return height;
	}

	public void scaleShape(Shape shape, String description, Map data) {
		width = ((Integer) data.get("width")).intValue();
		// width is already assigned before height is read, so a map lacking "height" throws after
		// width has changed.
		height = ((Integer) data.get("height")).intValue();
	}
}
