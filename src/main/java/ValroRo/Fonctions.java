package ValroRo;

import java.util.Calendar;
import java.util.Timer;

public class Fonctions {
	
	/**
	 * A spawn attempt at heure:00 today (a past time runs at once), then every hour.
	 */
	public static void scheduler(int heure){
		// Local time; Calendar is lenient, so heure 24 means 00:00 tomorrow.
		Calendar date = Calendar.getInstance();
		date.set(Calendar.HOUR_OF_DAY, heure);
		date.set(Calendar.MINUTE, 0);
		date.set(Calendar.SECOND, 0);
		date.set(Calendar.MILLISECOND, 0);
		
		// Daemon thread, so it does not hold the server open after stop.
		new Timer(true).scheduleAtFixedRate(new Monstre(heure), date.getTime(), 60 * 60 * 1000);
	}
}
