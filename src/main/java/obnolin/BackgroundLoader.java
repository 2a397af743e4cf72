/*
 * A thread whose run method only constructs a LicenseDialog.
 */
package obnolin;

class BackgroundLoader extends Thread
	{
		final MainFrame owner;
		
		BackgroundLoader(MainFrame owner)
		{
			super();
			this.owner = owner;
		}
		
		@Override
		public void run()
		{
			new LicenseDialog();
		}
	}
