package obnolin;

/**
 * Runnable that does nothing.
 */
class InspectionWindowNoOpTask implements Runnable {
	final MainFrame Hie;
	
	InspectionWindowNoOpTask(MainFrame Hie) {
		this.Hie = Hie;
	}
	
	/**
	 * Has no effect, so posting it to a queue changes no state.
	 */
	public void run() {
		// no-op
	}
}
