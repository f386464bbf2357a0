package aspect;

import ShapesPackage.Circle;
import ShapesPackage.Rectangle;
import ShapesPackage.Shape;
import ShapesPackage.Shapes;
import ShapesPackage.Triangle;

import java.awt.Graphics;
import java.util.Vector;

/**
 * The JAsCo Aspect.
 */
public class Repaint {

   private static Vector _Jasco_hooks = new Vector();

   /**
    * Returns the live static Vector, not a copy, so any change affects every instance.
    */
   public static Vector _Jasco_getHooks() {
      return _Jasco_hooks;
   }

   static {
      _Jasco_hooks.addElement("repaint");
   }

   public Repaint()
{
	super();
  }

   /**
    * Draws every shape in Shapes; s, the operation's shape, is drawn only if it is among them.
    */
   public void repaintShapes(Graphics g, Shape s) {
	Object[] shapes = Shapes.getInstance().getListShapes().toArray();
	for (int i = 0; i < shapes.length; i++)
		paintShape(g, (Shape) shapes[i]);
   }

   /**
    * Fills s in its colour: a rectangle, or a triangle standing on its base, with the point as
    * top-left corner; a circle with the point as centre.
    */
   public void paintShape(Graphics g, Shape s) {
	int x = s.getPoint().getX();
	int y = s.getPoint().getY();
	g.setColor(s.getColor());
	if (s instanceof Rectangle) {
		g.fillRect(x, y, ((Rectangle) s).getWidth(), ((Rectangle) s).getHeight());
	} else if (s instanceof Circle) {
		int r = ((Circle) s).getRadius();
		g.fillOval(x - r, y - r, 2 * r, 2 * r);
	} else if (s instanceof Triangle) {
		int side = ((Triangle) s).getSide();
		int h = (int) Math.round(side * Math.sqrt(3) / 2);
		g.fillPolygon(new int[] { x, x + side, x + side / 2 }, new int[] { y + h, y + h, y }, 3);
	}
   }
}
