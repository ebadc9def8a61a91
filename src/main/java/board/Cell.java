package board;

/**
 * One of the 81 board cells. ballIndex points into GameScene.balls, -1 when the cell is free;
 * colorIndex is the cell's own board index.
 */
public class Cell {
	public int ballIndex = -1;
	public int colorIndex;

	public Cell(int index) {
		this.colorIndex = index;
	}
}
