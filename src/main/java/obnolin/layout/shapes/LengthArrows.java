package obnolin.layout.shapes;

/**
 * A line with arrow heads or diamonds at its ends and its length written along it.
 */
public abstract class LengthArrows extends Line {
}
