package board;

/**
 * One of the 81 board cells. ballIndex points into GameScene.balls, -1 when the cell is free;
 * index is the cell's own board index.
 */
public class Cell {
	/**
	 * Index into GameScene.balls; -1 means free.
	 */
	public int ballIndex = -1;
	public int index;

	public Cell(int index) {
		this.index = index;
	}
}
