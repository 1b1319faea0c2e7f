/*
 * Computes daily prayer times for a stored country and town on a MIDP device, lists them with a
 * night-third time, and at each prayer minute shows an alarm and plays a bundled athan recording.
 * Settings occupy twelve numbered records; an empty store starts a first-run chain of language,
 * country, town, method and summer screens that appends them all and then starts the scheduler.
 * The scheduler's TimerTask and the PrayerUpdater thread both go through calculatePrayerTimes,
 * which applies minute offsets and the summer hour to PrayerTimes results. One commandAction
 * routes every screen; a settings change rewrites all records, reloads them and flags a recompute.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.util.Timer;
import java.util.TimerTask;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.AlertType;
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Choice;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.ImageItem;
import javax.microedition.lcdui.Item;
import javax.microedition.lcdui.List;
import javax.microedition.lcdui.StringItem;
import javax.microedition.lcdui.TextField;
import javax.microedition.media.Manager;
import javax.microedition.media.MediaException;
import javax.microedition.media.Player;
import javax.microedition.media.control.VolumeControl;
import javax.microedition.midlet.MIDlet;
import javax.microedition.rms.RecordStore;

import net.sf.microlog.Logger;
import net.sf.microlog.util.GlobalProperties;

/**
 * The MIDlet and the single listener for all of its screens. Its fields hold two kinds of state:
 * screens built on demand by the get_ methods, and the current settings, which are loaded from the
 * record store by readRecords and written back by WriteRecords.
 */
public class Salaty extends MIDlet implements CommandListener {
	private Logger logger = Logger.getLogger();
  /**
   * Builds the country and town lists and supplies the country alias and city name that Getmawkeet
   * puts in the main list's title.
   */
  private CountryCityMenu locationData = new CountryCityMenu();
	private List optionList;
    private Command optionsCommand;
    private List mainList;
	private Command exitCommand;
	private Command backCommand;
	private List cityList;
	private List timeFormatList;
	private Command okCommand;
	private List languageList;
	private List timeCalcList;
	private List summerOptionsList;
	private Form aboutForm;
	private StringItem aboutStringItem;
	private List townList;
	/**
	 * Localized strings, loaded for ar_SA when languageIndex is 0 and for en_US when it is 1.
	 * Almost every getter reads labels from it, so it has to be loaded before those screens are
	 * built: the first-run language screen loads it, and startScheduler loads it on later starts.
	 */
	private StringResources resources;
	/**
	 * The recording being played, or null. stop() closes it and sets it back to null, so the
	 * listen command can treat a non-null value as "playing" and stop it instead of starting
	 * another.
	 */
	public Player player;

	/**
	 * Runs alarmTask on its own thread; destroyApp cancels it when the MIDlet ends.
	 */
	private Timer timer;
	/**
	 * Set to 0 in the constructor.
	 */
	private int tickCount;   
	
    /**
     * The five prayer strings and thulthTime are filled by Getmawkeet in 12-hour or 24-hour form
     * and read by get_Main.
     */
    public String fajrTime ;
    /**
     * Set to 1 by the alarm task when the current minute matches Fajr.
     */
    public int Fager_Ok;
    public String ishaTime  ;
    public String duhurTime     ;
    public String asrTime   ;
    public String maghribTime   ;
    public String thulthTime;
    /**
     * Title of the main list: country alias, a dash, then the city name.
     */
    private String headerText;
    /**
     * Message for the alarm alert, picked by prayer and by languageIndex in the alarm task.
     */
    private String statusText;
    /**
     * Checks once per run whether the current minute is a prayer minute; startScheduler schedules
     * it.
     */
    public TimerTask alarmTask;
    private Command backgroundCommand;
    public List alertList;
    private Command pauseCommand;
    public Alert athanAlert;
	public Form aboutFormEn;
    public Form aboutFormAr;
	private ImageItem imageItem;
	private TextField introField;
	private TextField feedbackField;
	private Image logoImage;
	private Command aboutCommand;
	public List languageSelectList;
	public List countryList;
	public List townPickList;
	public List calcMethodList;
	public List summerList;
	private Form addationForm;
	private Command infoCommand;
	private AddationHelper addationHelper;
	private Command instructionsCommand;
	private Form instructionsForm;
	private StringItem instructionsItem;
	private List athanList;
	private Alert moreThan60Alert;
	private Command listenCommand;
	private Command stopCommand;
	private Alert playAlert;
	private List soundLevelList;
	private String soundText;
	/**
	 * Five minute offsets separated by single spaces, one each for Fajr, Dhuhr, Asr, Maghrib and
	 * Isha, kept as record 10. The first run stores "0 0 0 0 0", and the offsets form stores only
	 * values within 60 minutes either way.
	 */
	private String addationValues;
	/**
	 * Base name of the recording to play: the athan index as text, so index 2 plays "2.mp3".
	 */
	private String athanFile;
	/**
	 * Alarm switch from the alert list. With 0 (on) the alarm task checks the times and plays
	 * sound; with 1 (off) it does neither.
	 */
	private int azanIndex;
	/**
	 * 0 selects Arabic strings and alarm messages, 1 selects English.
	 */
	private int languageIndex;
	private int athanIndex;
	/**
	 * 0, 1 or 2 for high, medium and low; playAudio turns it into volume levels 100, 70 and 50.
	 */
	private int soundLevel;
	private String languageText;
	private String azanText;
	private String timeFormatText;
	private String calcText;
	private String angleText;
	private String asrText;
	private String summerText;
	private String townText;
	private String cityText;
	/**
	 * Opened by isEmpty in the constructor and kept open for reads and writes; the settings
	 * screens close and reopen it after each write, and destroyApp closes it.
	 */
	private RecordStore recordStore;
    /**
     * 0 for 12-hour text with AM or PM, 1 for 24-hour text.
     */
    private int timeFormat;
    private int townIndex;
    /**
     * 0 (on) moves every computed prayer hour one later in calculatePrayerTimes; 1 (off) leaves
     * them.
     */
    private int summerIndex;
    private int countryIndex;
    private int asrSchool;
    private int cityIndex;
    /**
     * Set when a stored setting that changes the times is saved; read and cleared when the user
     * backs out of the options list, which then recomputes the times.
     */
    public  boolean  refreshRequired;
    private int calcMethod;
    /**
     * Tells PrayerUpdater which work to do; startScheduler sets it to 1 before starting the
     * thread.
     */
    private int startMode;
    private int daylight;
    private int day;
    private int month;
    private int year;
    /**
     * Hour and minute of the night-third point, set by CalcluteThulth and formatted into
     * thulthTime by Getmawkeet.
     */
    private int thulthMinute;
    private int thulthHour;

    private int twilightAngle ;
    private int thulthSecond;
	
    private PrayerTimes objPrayTime;
    private int imsaacHour;
    private int imsaacMinute;
    private int imsaacSecond;
	/**
	 * True when the latest alarm-task run matched a prayer minute; it decides whether that run
	 * plays sound and shows the alert.
	 */
	private boolean alarmPending;
	/**
	 * Sets up logging, the timer and the alarm task, then picks the first screen: the first-run
	 * language list when the store has no records, or the stored settings followed by
	 * startScheduler otherwise.
	 */
	public Salaty(){
    	new StartupHelper();
    	daylight = 0;
    	refreshRequired =false;
		twilightAngle = 10;
		
		// init can throw IllegalStateException; it is caught and ignored, and the logger is
		// configured from getAppProperties in either case.
		try{
    	GlobalProperties.init(this);
 	      }catch(IllegalStateException e) {
 	      }
		logger.configure(GlobalProperties.getAppProperties());
    	new Timer();
    	timer = new Timer();
        // Runs on the timer thread. Each run recomputes today's times from the live clock and
        // compares them with the current hour and minute, so a settings change reaches the alarm
        // on the next run without rescheduling.
        alarmTask = new TimerTask() { 
        	{
        		countryIndex=0;
        		statusText="";
        	}
        	
        	public void run() {
        		// After updateTime the object carries the current year, month, day, hour and
        		// minute.
        		CalendarFields clock = new CalendarFields();
        		clock.updateTime();
        		objPrayTime.calculate(cityIndex,townIndex, (short)clock.year,
        				(short)clock.month, (short)clock.day, summerIndex, calcMethod, daylight);
        		// Rows 0 to 4 hold hour and minute for Fajr, Dhuhr, Asr, Maghrib and Isha, with
        		// offsets and the summer hour already applied.
        		int[][] prayertime= calculatePrayerTimes();
        		for(int i=0;i<5;i++){
        			logger.debug(i + " prayertimes: " + prayertime[i][0] + " : " + prayertime[i][1]);	
        		}
        		// Matching is by exact hour and minute. The task repeats every 59 seconds, one
        		// second under a minute, so as long as runs keep to schedule they step through the
        		// clock minutes without skipping one; now and then two runs land in the same
        		// minute, and each of them matches.
        		if(azanIndex==0){
	        		// The checks go in order Fajr, Dhuhr, Asr, Maghrib, Isha. The first match
	        		// picks the message by languageIndex and sets alarmPending, and a minute
	        		// matching none of them clears it.
	        		if ((clock.hour)==prayertime[0][0]&&(clock.minute)==prayertime[0][1])
	        		{   Fager_Ok=1;
	        			if(languageIndex==1){
	        				statusText="Now It is Time for Fajer Prayer";
	        			}else{
	        				statusText="حان الان وقت صلاة الفجر";
	        			}
	        			alarmPending = true;	
	        		}else{
	        			if ((clock.hour)==prayertime[1][0]&&(clock.minute)==prayertime[1][1])
	        			{
	        				if(languageIndex==1){
		        				statusText="Now It is Time for Zohr Prayer";
	        				}else{
		        				statusText="حان الان وقت صلاة الظهر";
	        				}
	        				
	        				alarmPending = true;
	        			}else{
	        				if ((clock.hour)==prayertime[2][0]&&(clock.minute)==prayertime[2][1])
	        				{
		                			if(languageIndex==1){
		        	    				statusText="Now It is Time for Asr Prayer";
		                			}else{
		
		        	    				statusText="حان الان وقت صلاة العصر";
		                			}
	        						
	        						alarmPending = true;
	        					}else{
	        						if ((clock.hour)==prayertime[3][0]&&(clock.minute)==prayertime[3][1])
	        						{
	        	    					if(languageIndex==1){
	        	    	    				statusText="Now It is Time for Maghreb Prayer";
	        	    					}else{
		        	    				statusText="حان الان وقت صلاة المغرب";
	        	    					}
	        							
	        							alarmPending = true;
	        						}else{

	        							if ((clock.hour)==prayertime[4][0]&&(clock.minute)==prayertime[4][1])
	                					{
	                    					if(languageIndex==1){
	                        				     statusText="Now It is Time for Ishaa Prayer";
	                    					}else{
	                	    				statusText="حان الان وقت صلاة العشاء";

	                    					}
	                    					alarmPending = true;
	                					}else{
	                						alarmPending = false;
	                							
	        							}
	        						}
	        				}
	        			}
	        		
	        		
	    	 }
        		}
        		
        		// Sound is skipped when azanIndex is 1. When MP3 is listed among the content types
        		// for http, the file name is refreshed from athanIndex; otherwise the name read
        		// from record 11 is kept.
        		if (alarmPending){
        			if (azanIndex !=1){
        				if(supportedMedia("audio/mpeg")){
        				athanFile="" + athanIndex;
        				}
        				if(athanFile!=null){
        					logger.debug(">>>>>" + statusText + "\n Insaide running Thread and the athan is: " +
        						athanFile + ".mp3");
        					playAudio(athanFile + ".mp3","audio/mpeg");
        				}else{
        					logger.debug("@@@@@@" + statusText + "\n Athan Is null: " +
            						athanFile + ".mp3");
        					playAudio("0.mp3","audio/mpeg");
        				}
        			}
        		}
        		
        		// The alert goes over the current screen, so dismissing it returns there; its back
        		// command also stops the player and opens the main list.
        		if (alarmPending){
        			
        			Alert alert = get_alert1(statusText);
					Displayable current = getDisplay().getCurrent();
					if (current != null) {
						getDisplay().setCurrent(alert, current);
					} else
						getDisplay().setCurrent(getDisplay().getCurrent());
        		}
        		
        	}        	
            }; 
            tickCount = 0;
    	// Must exist before startScheduler schedules the task, because every run calls calculate
    	// on it.
    	objPrayTime = new PrayerTimes();
		try{
        logger.debug("IsEmpty = " + isEmpty());
		// isEmpty also opens the record store, which readRecords and every later read or write
		// use.
		if(isEmpty()==true){
            logger.debug("Insaide Initiliaze with true value of isEmpty()");
            getDisplay().setCurrent(createLanguageList());
			
		}else{
			// Settings, including languageIndex, are loaded before startScheduler, which picks the
			// string resources from languageIndex.
			readRecords();
		    startScheduler();
		}
		}catch(Exception e){
			logger.error("Error in Initilize while reading records" + e.getMessage());	
		}
	}
	
	/**
	 * Chooses the branch by the identity of the screen that sent the command. Settings screens
	 * save through WriteRecords, which overwrites existing records 1 to 12, so they rely on the
	 * first run having created those records. The summerList check sits outside the else-if chain
	 * and runs last.
	 */
	public void commandAction(Command command, Displayable displayable) {
		Display display;
        Displayable displayable1;
        // The main list offers options, exit, about and background.
        if (displayable == mainList) {
        	if (command == optionsCommand) {
              display = getDisplay();
              displayable1 = get_OList();
              display.setCurrent(displayable1);
          }else if(command == exitCommand){
        	  exitMIDlet();
          }else if(command == aboutCommand){
         	 // The about form follows the language: 0 shows the Arabic form, anything else the
         	 // English one.
         	 if(languageIndex==0){
        		  display = getDisplay();
            	  displayable1 = get_aboutFormAR();
            	  display.setCurrent(displayable1);
        	  }else{
        		  display = getDisplay();
            	  displayable1 = get_aboutFormEN();
            	  display.setCurrent(displayable1);
        	  }
          
          }else if(command == pauseCommand){
        	  // MIDP treats setCurrent(null) as a request to move the application to the
        	  // background; pauseApp does just that.
        	  pauseApp(); 
          }
        } else if (displayable == optionList) {
        	// Positions 0 to 8 follow the item order built in get_OList: country, language, alert,
        	// time format, summer, method, offsets, athan sound and sound level.
        	if (command == List.SELECT_COMMAND) {
        		switch (optionList.getSelectedIndex()) {
        		case 0:
        			display = getDisplay();
                	displayable1 = get_CList();
                	display.setCurrent(displayable1);
        			break;
        		case 1:
        			display = getDisplay();
                	displayable1 = get_LList();
                	display.setCurrent(displayable1);
        			break;
        		case 2:
        			display = getDisplay();
                	displayable1 = get_ALTList();
                	display.setCurrent(displayable1);	
        			break;
        		case 3:
        			display = getDisplay();
                	displayable1 = get_Tlist();
                	display.setCurrent(displayable1);	
        			break;
        		case 4:
        			display = getDisplay();
                	displayable1 = get_STList();
                	display.setCurrent(displayable1);	
        			break;
        		case 5:
        			display = getDisplay();
                	displayable1 = get_TCList();
                	display.setCurrent(displayable1);	
        			break;
        		case 6:
        			display = getDisplay();
                	displayable1 = get_addations();
                	display.setCurrent(displayable1);	
        			break;
        		case 7:
        			display = getDisplay();
                	displayable1 = get_AthanList();
                	display.setCurrent(displayable1);	
        			break;
        		case 8:	
        			display = getDisplay();
                	displayable1 = get_soundLevelList();
                	display.setCurrent(displayable1);	
        			break;
    				
        		}
        	}else if (command == backCommand) {
        		// If a setting changed since the last visit, the times are recomputed under the
        		// splash screen before the main list is rebuilt and shown.
        		if(refreshRequired){
				 refreshRequired =false;
	        	 showSplash();
        		}
        		display = getDisplay();
            	displayable1 = get_Main();
            	display.setCurrent(displayable1);
        	}else if (command==exitCommand){
            	exitMIDlet();
            }
        	
        }else if (displayable == timeCalcList) {
        	if (command == backCommand) {
        		display = getDisplay();
            	displayable1 = get_OList();
            	display.setCurrent(displayable1);
        	}else if(command == List.SELECT_COMMAND){
        		// Each settings select follows the same order: update the field, overwrite all
        		// twelve records, close and reopen the store, then reload every field from it, so
        		// the in-memory settings match what was stored. refreshRequired then makes the
        		// next exit from the options list recompute the times.
        		calcMethod = timeCalcList.getSelectedIndex();
        		WriteRecords();
        		closeRecStore();
        		openRecStore();
        		readRecords();
        		refreshRequired=true;
            	getDisplay().setCurrent(get_OList());
        	}	
        }else if (displayable == summerOptionsList) {
        	if (command == backCommand) {
            	display = getDisplay();
                displayable1 = get_OList();
                display.setCurrent(displayable1);
        	}else if(command == List.SELECT_COMMAND){
        		 // Position 0 is on and 1 is off, the same meaning summerIndex has in
        		 // calculatePrayerTimes.
        		 summerIndex = summerOptionsList.getSelectedIndex();
            	 WriteRecords();
 		         closeRecStore();
 		         openRecStore();
 		         readRecords();
 		        refreshRequired=true;
 		       getDisplay().setCurrent(get_OList());
 
        		
        	}	
        	
        }else if (displayable == timeFormatList) {
        	if (command == backCommand) {
        		display = getDisplay();
            	displayable1 = get_OList();
            	display.setCurrent(displayable1);
        	}else if(command == List.SELECT_COMMAND){
        		// Position 0 is 12-hour and 1 is 24-hour, as tested in Getmawkeet.
        		timeFormat = timeFormatList.getSelectedIndex();
        		WriteRecords();
        		closeRecStore();
        		openRecStore();
        		readRecords();
        		refreshRequired=true;
           	    getDisplay().setCurrent(get_OList());
        	}
        }else if (displayable == townList) {
        	// Back from the town list returns to the country list, not to the options.
        	if (command == backCommand) {
        		display = getDisplay();
            	displayable1 = get_CList();
            	display.setCurrent(displayable1);
        	}else if(command == List.SELECT_COMMAND){
        		// countryIndex was set to the mapped index when the country was picked in
        		// cityList; it becomes the stored country here, together with the town's list
        		// position.
        		townIndex = townList.getSelectedIndex();
        		cityIndex=countryIndex;
        		WriteRecords();
        		closeRecStore();
        		openRecStore();
        		readRecords();
        		refreshRequired=true;
                getDisplay().setCurrent(get_OList());
        	}
        }else if (displayable == cityList){
        	if (command == backCommand) {
           	    display = getDisplay();
                displayable1 = get_OList();
                display.setCurrent(displayable1);   		
        	}else if(command == List.SELECT_COMMAND || command == okCommand){
        		// countryIndex takes the mapped value from getCountryIndex, while the town list is
        		// built from the raw list position.
        		countryIndex=locationData.getCountryIndex( cityList.getSelectedIndex());
        		  display = getDisplay();
                  displayable1 =get_TowList(cityList.getSelectedIndex());
                  display.setCurrent(displayable1);
          }
        } else if (command == okCommand){
          display = getDisplay();
          displayable1 = get_TowList(cityList.getSelectedIndex());
          display.setCurrent(displayable1);
        }else if (displayable == languageList){
        	if (command == backCommand) {
          	    display = getDisplay();
                displayable1 = get_OList();
                display.setCurrent(displayable1);
        	}else if(command == List.SELECT_COMMAND){
        		// The new language is stored here, but the strings are only reloaded when
        		// showSplash runs after the user leaves the options list.
        		languageIndex=languageList.getSelectedIndex();
        		WriteRecords();
        		closeRecStore();
        		openRecStore();
        		readRecords();
        		refreshRequired=true;
                getDisplay().setCurrent(get_OList());
        	}
        	
        }else if (displayable == alertList){
        	if (command == backCommand) {
          	    display = getDisplay();
                displayable1 = get_OList();
                display.setCurrent(displayable1);
        	}else if(command == List.SELECT_COMMAND){
        		// Position 0 is on and 1 is off, matching the azanIndex tests in the alarm task.
        		azanIndex = alertList.getSelectedIndex();
        		logger.debug("Azan List Index = " + alertList.getSelectedIndex());
        		WriteRecords();
        		closeRecStore();
        		openRecStore();
        		readRecords();
        		refreshRequired=true;
                getDisplay().setCurrent(get_OList());
        	}
        }else if (displayable ==soundLevelList ){
        	if (command == backCommand) {
          	    display = getDisplay();
                displayable1 = get_OList();
                display.setCurrent(displayable1);
          	    
        	}else if (command == List.SELECT_COMMAND){
        		// Sound level and athan choice don't change any time, so they leave
        		// refreshRequired as it was and return straight to the options.
        		soundLevel=soundLevelList.getSelectedIndex();
        		logger.debug("Sound Level = " + soundLevelList.getSelectedIndex());
        		WriteRecords();
        		closeRecStore();
        		openRecStore();
        		readRecords();
          	    display = getDisplay();
                displayable1 = get_OList();
                display.setCurrent(displayable1);
            	
        	}
        	
        }else if (displayable==addationForm){
        if (command == backCommand) {
        	// The form's values become record 10, which getValuesAsArray later splits into five
        	// offsets. An offset above 60 minutes either way shows the alert and saves nothing.
        	String[] offsets = getValuesAsArray(addationHelper.getValues());
        	for (int i = 0; i < 5; i++) {
        		if (Math.abs(Integer.parseInt(offsets[i])) > 60) {
        			getDisplay().setCurrent(get_alertMoreThan60());
        			return;
        		}
        	}
        	// Only when all five offsets pass does the form's text replace addationValues and get
        	// saved.
        	addationValues=addationHelper.getValues();
    		WriteRecords();
    		closeRecStore();
    		openRecStore();
    		readRecords();
    		 logger.debug(">>>>>>>>>>>>>>  " + addationValues);
    		 refreshRequired=true;
    		 getDisplay().setCurrent(get_OList());
        }
        // Instructions open from the offsets form, and their back command returns to it.
        if(command == instructionsCommand) {
       	    display = getDisplay();
            displayable1 = get_instructionsForm();
            display.setCurrent(displayable1);
        	
        }

        }else if (displayable==instructionsForm){
         if (command == backCommand) {
       	    display = getDisplay();
            displayable1 = get_addations();
            display.setCurrent(displayable1);
            	
        	}
        }else if (displayable==moreThan60Alert){
        	if(command == backCommand){
        		 display = getDisplay();
            	 displayable1 = get_addations();
            	 display.setCurrent(displayable1);
        	}
        }else if (displayable==athanList){
        	if(command == backCommand){
       	        display = getDisplay();
                displayable1 = get_OList();
                display.setCurrent(displayable1);
        	}else if(command == listenCommand){
        		if(player != null)
                    stop();
        		else {
        			playAudio(athanList.getSelectedIndex() + ".mp3","audio/mpeg");				
        			getDisplay().setCurrent(get_playAlert(), athanList);
        		}
        	}else if(command == List.SELECT_COMMAND){
        		// The chosen position is stored in record 11 and, through athanFile, becomes the
        		// alarm's file name.
        		athanIndex = athanList.getSelectedIndex();
        		logger.debug("Selected Athan is = " + athanList.getSelectedIndex());
        		WriteRecords();
        		closeRecStore();
        		openRecStore();
        		readRecords();
          	    display = getDisplay();
                displayable1 = get_OList();
                display.setCurrent(displayable1);
        	}
        }else if (displayable==athanAlert){
        	// Leaving the alarm alert stops the athan and shows a freshly built main list.
        	if(command == backCommand){
        		stop();
       	        display = getDisplay();
                displayable1 = get_Main();
                display.setCurrent(displayable1);
            
        	}
        	
        }else if (displayable==playAlert){
    		// Stop closes the player and goes back to the athan list.
    		if(command == stopCommand){
        		stop();
       	        display = getDisplay();
                displayable1 = get_AthanList();
                display.setCurrent(displayable1);
    		}
        }else if (displayable==aboutForm){
        	if(command == backCommand){
                display = getDisplay();
                displayable1 = get_Main();
                display.setCurrent(displayable1);    	
            }
        	
        }else if (displayable==aboutFormAr){
        	if(command == backCommand){
                display = getDisplay();
                displayable1 = get_Main();
                display.setCurrent(displayable1);    	
            }
        	
        }else if (displayable==aboutFormEn){
        	if(command == backCommand){
                display = getDisplay();
                displayable1 = get_Main();
                display.setCurrent(displayable1);    	
            }
        	
        }else if (displayable == languageSelectList){
        	if(command == List.SELECT_COMMAND){
                languageIndex=languageSelectList.getSelectedIndex();
                if(languageIndex==0){
    		        resources = StringResources.load("Resources", "ar_SA"); 	
                }else if(languageIndex==1){
        			resources = StringResources.load("Resources", "en_US"); 	
                }
    	        getDisplay().setCurrent(get_Country());	        
            }
        }else if(displayable == calcMethodList){
        	// First-run step four: the method is kept in memory only, and back returns to the
        	// towns of the same country position.
        	if(command == List.SELECT_COMMAND){
                calcMethod=calcMethodList.getSelectedIndex();
            	 display = getDisplay();
                 displayable1 = get_Summer();
                 display.setCurrent(displayable1);      		
        		
        	}else if(command == backCommand){
                display = getDisplay();
                displayable1 = get_Town(countryIndex);
                display.setCurrent(displayable1);
        	}
        }else if(displayable == countryList){
    	    // First-run step two: cityIndex takes the mapped country index, which is what gets
    	    // stored, and countryIndex keeps the raw list position, which get_Town and the back
    	    // step from the method list use.
    	    if(command == List.SELECT_COMMAND){
             cityIndex=locationData.getCountryIndex( countryList.getSelectedIndex());
             countryIndex=countryList.getSelectedIndex();
        	 display = getDisplay();
             displayable1 =get_Town(countryList.getSelectedIndex());
             display.setCurrent(displayable1);    	
    	    }else if(command == backCommand){
    	       display = getDisplay();
               displayable1 =createLanguageList();
               display.setCurrent(displayable1);
    	    }
        }	else if(displayable==townPickList){
        	// First-run step three: the town's list position becomes townIndex; back rebuilds the
        	// country list.
        	if(command ==List.SELECT_COMMAND){
                        townIndex=townPickList.getSelectedIndex();
        	            display = getDisplay();
                        displayable1 =get_CalList();
                        display.setCurrent(displayable1);   		
                   	}else if(command == backCommand){
                	       display = getDisplay();
                           displayable1 =get_Country();
                           display.setCurrent(displayable1);
                      
                	}
                }      
        // Last first-run step. It is checked outside the else-if chain above, after every other
        // branch has been tried.
        if(displayable==summerList){
        	if(command ==List.SELECT_COMMAND){
        		summerIndex = summerList.getSelectedIndex();
        		// Fills in defaults for the settings the first run doesn't ask about: twilight
        		// angle 10, asr school 1, 12-hour format, alarm on, high volume, recording 0 and
        		// zero offsets.
        		twilightAngle = 10;
        				asrSchool =1;
        				timeFormat =0;
        				azanIndex = 0;
        				soundLevel = 0;
        				athanIndex = 0;
        				addationValues = "0 0 0 0 0";
        				cityText = "" + cityIndex;
        				townText = "" + townIndex;
        				summerText = "" + summerIndex;
        				calcText = "" + calcMethod;
        				angleText = "" + twilightAngle;
        				asrText =  "" + asrSchool ;
        				timeFormatText = "" + timeFormat;
        				azanText = "" + azanIndex;
        				languageText = "" + languageIndex;
        				athanFile = "" + athanIndex;
        				soundText ="" + soundLevel;
        				// addRecord on the empty store opened by isEmpty numbers these records 1
        				// to 12 in this order, the layout readRecords and WriteRecords address by
        				// number. A different order would load values into the wrong fields.
        				writeRecord(cityText);
        				writeRecord(townText);
        				writeRecord(summerText);
        				 writeRecord(calcText);
        				 writeRecord(angleText);
        				writeRecord(asrText);
        				writeRecord(timeFormatText);
        				writeRecord(azanText);
        				writeRecord(languageText);
        				writeRecord(addationValues);
        				writeRecord(athanFile);
        				writeRecord(soundText);
        				// The fields are already set in memory, so the scheduler starts without
        				// reading the store back.
        				startScheduler();
        				return;
			}else if(command == backCommand){
	    	    getDisplay().setCurrent(get_CalList());
        	}
        }
        }
		 
	/**
	 * Shows a splash canvas, then recomputes and formats the times on the calling thread through
	 * Getmawkeet, which ends by putting a fresh main list on screen.
	 */
	private void showSplash() {
	// Reloads the strings for the current languageIndex, so a language change saved in the options
	// shows up from here on.
	loadLocaleResources();
	CalendarFields clock = new CalendarFields();
	clock.updateDate();
	getDisplay().setCurrent(new Canvas(){
	    public Image image; 

		public final void paint(Graphics g) 
	    { 
	        int width = getWidth(); 
	        int height = getHeight(); 
	        			// The image is loaded on the first paint and kept in the canvas field. A
	        			// failed load draws a message in white at the top left and stops painting
	        			// that frame.
	        			if (image == null) { 
	            			
	                        try { 
	                                image = Image.createImage("/Mecca.png"); 
	                        } 
	                        catch (Exception e) { 
	                               
	                                g.setColor(0xFFFFFF); 
	                                g.drawString("Failed to load image!", 0, 0, Graphics.TOP | Graphics.LEFT); 
	                                return; 
	                        } 
	                } 
	             g.drawImage(image, width/2, height/2, Graphics.VCENTER| Graphics.HCENTER);
	        g.drawString("www.prayertimes.example", width/2,height/2-60, Graphics.TOP | Graphics.HCENTER);
	        g.drawString("Please Wait!", width/2,height/2+50, Graphics.TOP | Graphics.HCENTER);
	    } 
	}); 


	Getmawkeet(true,clock.day,clock.month,clock.year);
	}

	/**
	 * Built once. The helper receives the language and the offsets as they are at the first call,
	 * and later calls return the same form with whatever the user last typed.
	 */
	public Form get_addations() {
	if (addationForm == null) {
		 addationHelper = new AddationHelper(languageIndex);
		 addationForm = addationHelper.buildForm(getValuesAsArray(addationValues));
		 addationForm.setTitle(((String) resources.get("addationTitle")));
	     addationForm.addCommand(get_backCommand1());
	     addationForm.addCommand(get_InstCommand());
	     addationForm.setCommandListener(this);
	 }
	return addationForm;
	}
	
	/**
	 * Built once; the back command is added again on each call, which MIDP ignores for a command
	 * the screen already has.
	 */
	public Form get_instructionsForm() {
	     if (instructionsForm == null) { 
	     instructionsForm = new Form((String) resources.get("instructions"),
	             new Item[] { get_instructionsString() });
	     }
	     instructionsForm.addCommand(get_backCommand1());
	     instructionsForm.setCommandListener(this); 
	     return instructionsForm;
    }
    
	public StringItem get_instructionsString(){
		if (instructionsItem == null) {
			instructionsItem = new StringItem("", (String) resources.get("addationInstr"));
			}
		return instructionsItem;
	}

	/**
	 * Items high, medium and low match soundLevel 0, 1 and 2, and the stored level is preselected
	 * when the list is first built.
	 */
	public List get_soundLevelList() {
		if (soundLevelList== null) {
			soundLevelList = new List(((String) resources.get("soundlevel")), Choice.IMPLICIT, new String[] { 
					((String) resources.get("high")), ((String) resources.get("medium")),((String) resources.get("low"))},new Image[] { null, null,null });
			soundLevelList.addCommand(get_backCommand1());
			soundLevelList.setCommandListener(this);
			soundLevelList.setSelectedIndex(soundLevel, true);
		}
		return soundLevelList;	
	}

	/**
	 * Four recordings. A position here is also the file base name, so position 3 plays "3.mp3"
	 * both for listening and for the alarm.
	 */
	public List get_AthanList() {
		if (athanList== null) {
			athanList = new List(((String) resources.get("athansound")), Choice.IMPLICIT, new String[] { 
					((String) resources.get("makkah1")), ((String) resources.get("madinah")),
					((String) resources.get("rajhi")),((String) resources.get("shortathan"))}
					,new Image[] { null, null,null,null });
			athanList.addCommand(get_listenCommand());
			athanList.addCommand(get_backCommand1());
			athanList.setCommandListener(this);
			athanList.setSelectedIndex(athanIndex, true);
		}
		return athanList;
	}

	/**
	 * A new error alert on each call; its back command returns to the offsets form.
	 */
	public Alert get_alertMoreThan60() {
		moreThan60Alert = new Alert("Salaty", 
				((String) resources.get("morethan60")), 
                null, AlertType.ERROR); 
		moreThan60Alert.addCommand(get_backCommand1());
		moreThan60Alert.setCommandListener(this);	
		return moreThan60Alert;
	}

	/**
	 * A new info alert titled with the highlighted recording's name, shown for 1000 ms; its stop
	 * command closes the player and returns to the athan list.
	 */
	public Alert get_playAlert() {
		playAlert = new Alert("Salaty", athanList.getString(athanList.getSelectedIndex()), 
                null, AlertType.INFO); 
		playAlert.addCommand(get_stopCommand());
		playAlert.setCommandListener(this);
		playAlert.setTimeout(1000);
		return playAlert;
	}
	
	/**
	 * Commands are created once, with labels from the strings loaded at that moment.
	 */
	public Command get_stopCommand() {
		if (stopCommand == null) {
			stopCommand = new Command((String) resources.get("stop"), 
	                Command.STOP, 1);
		}
		return stopCommand;
	}

	public Command get_listenCommand() {
		if (listenCommand == null) {
			listenCommand = new Command((String) resources.get("listen"), 
	                Command.SCREEN, 1);
			}
		return listenCommand;
	}

	public Command get_InstCommand() {
		if (instructionsCommand == null) {
			instructionsCommand = new Command((String) resources.get("instructions"), 
	                Command.SCREEN, 1);
		}
		return instructionsCommand;
	}

	/**
	 * A new ALARM alert for each prayer match, with the logo image and a timeout of 500000 ms,
	 * which is 8 minutes 20 seconds.
	 */
	public Alert get_alert1(String text) {
		athanAlert = new Alert("Salaty", text, 
                get_image1(), AlertType.ALARM);
		athanAlert.addCommand(get_backCommand1());
		athanAlert.setCommandListener(this);	
		athanAlert.setTimeout(500000);
	    return athanAlert;
	}

	/**
	 * languageIndex 0 loads ar_SA and 1 loads en_US; any other value leaves the current strings in
	 * place.
	 */
	private void loadLocaleResources() {
	    if(languageIndex==0){
	        	resources = StringResources.load("Resources", "ar_SA");
	    }else if(languageIndex==1){
		    	resources = StringResources.load("Resources", "en_US");
	    }else{
	    	return;
	    }
	}
	
	/**
	 * Shows the splash, schedules alarmTask with a first run after 1000 ms and then every 59000
	 * ms, and starts PrayerUpdater in mode 1, which formats the times and replaces the splash with
	 * the main list.
	 */
	private void startScheduler() {
		// Fixed values in day, month and year; PrayerUpdater reads them only in mode 2.
		day=15;
    	month=12;
    	year=2003;
        try{
            	loadLocaleResources();
            	getDisplay().setCurrent(new Canvas(){
            	    public Image image; 

            		public final void paint(Graphics g) 
            	    { 
            	        int width = getWidth(); 
            	        int height = getHeight(); 
            	        			if (image == null) { 
            	            			
            	                        try { 
            	                                image = Image.createImage("/Mecca.png"); 
            	                        } 
            	                        catch (Exception e) { 
            	                               
            	                                g.setColor(0xFFFFFF); 
            	                                g.drawString("Failed to load image!", 0, 0, Graphics.TOP | Graphics.LEFT); 
            	                                return; 
            	                        } 
            	                } 
            	             g.drawImage(image, width/2, height/2, Graphics.VCENTER| Graphics.HCENTER);
            	        g.drawString("www.prayertimes.example", width/2,height/2-60, Graphics.TOP | Graphics.HCENTER);
            	        g.drawString("Please Wait!", width/2,height/2+50, Graphics.TOP | Graphics.HCENTER);
            	    } 
            	});
        
                // A TimerTask can be scheduled only once; a second call would throw
                // IllegalStateException, which the catch below logs.
                timer.schedule(alarmTask, 1000, 59 * 1000);
            	Thread t1 = new PrayerUpdater();
            	// startMode is set before start(), so the new thread sees mode 1.
            	startMode=1;
            	t1.start();
    	}catch(Exception e){
    		logger.debug("Error Message While Initilizae" + e.getMessage());
    		
    	}
	}

  	public Display getDisplay ()  {
        return Display.getDisplay(this);        
    }

    /**
     * destroyApp closes the store and cancels the timer before the platform is told that the
     * MIDlet has ended.
     */
    public void exitMIDlet() {
        getDisplay().setCurrent(null);
        destroyApp(true);
        notifyDestroyed();
    }

    public Command get_OCommand(){
        if (optionsCommand == null) {
                optionsCommand = new Command((String) resources.get("options"),
                    Command.SCREEN, 1);
        }
        return optionsCommand;
    }
    

    /**
     * BACK-free STOP command with the background label.
     */
    public Command get_PuCommand(){
        if (backgroundCommand == null) {
        	backgroundCommand = new Command((String) resources.get("background"),
                    Command.STOP, 2);
        }
        return backgroundCommand;
    }
    
    private Command getAboutCommand(){
        if (aboutCommand == null) {
        	aboutCommand = new Command((String) resources.get("about"),
                    Command.HELP, 2);
        }
        return aboutCommand;
    }
    
    /**
     * Rebuilt on every call, so its six lines show the latest formatted times and its title is the
     * current headerText.
     */
    public List get_Main() {
        String[] list_val = new String[] { 
        		((String) resources.get("fajr"))+" : "+fajrTime,
        		((String) resources.get("duhur"))+" : "+duhurTime,
        		((String) resources.get("asr"))+" : "+asrTime,
        		((String) resources.get("maghrib"))+" : "+maghribTime,
        		((String) resources.get("isha"))+" : "+ishaTime,
        		((String) resources.get("thuluth"))+" : "+thulthTime
        };
        mainList = new List(headerText, Choice.IMPLICIT, list_val,new Image[] { null, null, null, null, null, null });
        mainList.addCommand(get_OCommand());
        mainList.addCommand(get_exitCommand1());
        mainList.addCommand(get_pauseCommand());
        mainList.addCommand(getAboutCommand());
        mainList.setCommandListener(this);
        return mainList;
    }
    /**
     * BACK-type command with the background label; commandAction sends it to pauseApp.
     */
    public Command get_pauseCommand(){
        if (pauseCommand == null) {
        	pauseCommand = new Command((String) resources.get("background"),
                    Command.BACK, 1);
        }
        return pauseCommand;
    }
    /**
     * Built once with its own ImageItem and a back command to the main list.
     */
    public Form get_aboutFormEN() {
    	if (aboutFormEn == null) {
    		aboutFormEn = new Form("About Application", new Item[] { get_imageItem1() });
    		aboutFormEn.append("Salaty   V 1.1\nThis application is designed to work in J2ME "+
    				"compatible mobile devices (MIDP-2). this application targeting SonyEricsson JP7 and later devices "+
    				"such as K800,K810,K610,W850 for more info you can visit Salaty website. at(www.prayertimes.example). ");
    		aboutFormEn.append("I am glade to receive your comments and suggestions through program website www.prayertimes.example");
    	aboutFormEn.addCommand(get_backCommand1());
    	aboutFormEn.setCommandListener(this);
    	
    	}
	return aboutFormEn;
	
}
    
    /**
     * Arabic counterpart of the English about form, built once the same way.
     */
    public Form get_aboutFormAR() {
    	if (aboutFormAr == null) {
    		aboutFormAr = new Form("عن البرنامج", new Item[] { get_imageItem1() });
    		aboutFormAr.append("صلاتي      الاصدار 1.1\n هذا البرنامج  يعمل في جميع الاجهزة الداعمة للجافا "+
    		 "وتحديدا هو موجه للاجهزة التي تعمل على منصات جافا الاصدار السابع JP7 "+
    		 "مثل اجهزة سوني اريكسون"+
    		 " K800, K610, W710 و Z610 ");
    		aboutFormAr.append("لاي مقترحات او ملاحظات يسعدني تلقيها منكم"+
    		 "  من خلال الموقع  www.prayertimes.example ");
    	 	aboutFormAr.addCommand(get_backCommand1());
    	 	aboutFormAr.setCommandListener(this);
    	
    	}
	return aboutFormAr;
	
}
	public ImageItem get_imageItem1() {
		// An Item belongs to one Form only, so each about form gets its own.
		imageItem = new ImageItem("", get_image1(), ImageItem.LAYOUT_DEFAULT, null);
		return imageItem;
	}

	/**
	 * Loaded once and shared by the about forms and every alarm alert. A failed load prints the
	 * trace and leaves it null, and those screens then show no image.
	 */
	public Image get_image1() {
		if (logoImage == null) {
			
				try {
					logoImage = Image.createImage("/Makkah.PNG");
				} catch (IOException e) {
					e.printStackTrace();
				}
			
		}
		return logoImage;
	}

	/**
	 * Built once with a fixed Arabic label and text, up to 120 characters.
	 */
	public TextField get_textField1() {
		if (introField == null) {
			introField = new TextField(" برنامج النداء                                    الاصدار 0.5 ", 
					"هذا البرنامج هو اصدار تجريبي " +
					 " يعمل في جميع الاجهزة الداعمة للجافا "+
					 "وتحديدا هو موجه للاجهزة التي تعمل على منصات جافا الاصدار السابع JP7 "+
					 "مثل اجهزة سوني اريكسون"+
					 " K800, K610, W710 و Z610 ", 120, TextField.ANY);
		}
		return introField;
	}
	
	/**
	 * Built once with a fixed Arabic text, up to 120 characters.
	 */
	public TextField get_textField2() {
		if (feedbackField == null) {
			feedbackField = new TextField("", 
					"لاي مقترحات او ملاحظات يسعدني تلقيها منكم"+
					 "  من خلال الموقع  www.prayertimes.example ",
					120, TextField.ANY);
		}
		return feedbackField;
	}	
    public Command get_exitCommand1(){
        if (exitCommand == null) {
                exitCommand = new Command((String) resources.get("exit"),
                    Command.EXIT, 1);
        }
        return exitCommand;
    }

    public Command get_backCommand1(){
        if (backCommand == null) {
                backCommand = new Command((String) resources.get("back"),
                    Command.BACK, 1);
        }
        return backCommand;
    }

    /**
     * Built once, so its labels stay in the language active when it was first built. The item
     * order fixes the case numbers handled in commandAction.
     */
    public List get_OList() {
        if (optionList == null) {
                String[] list_val = new String[] { 
                        ((String) resources.get("country")),  ((String) resources.get("language")),
                        ((String) resources.get("alert")), ((String) resources.get("time")), ((String) resources.get("summer")),
                        ((String) resources.get("timecal")), ((String) resources.get("addationTitle")),((String) resources.get("athansound")),
                        ((String) resources.get("soundlevel"))
                };
                optionList = new List(((String) resources.get("options")),
                    Choice.IMPLICIT, list_val,
                    new Image[] { null, null, null, null, null, null, null,null,null });

                optionList.addCommand(get_exitCommand1());
                optionList.addCommand(get_backCommand1());
                optionList.setCommandListener(this);
                // Highlights the first item, country.
                optionList.setSelectedFlags(new boolean[] { true,false,false,false,false,false,false,false,
                		false });
        }

        return optionList;
    }
    
    /**
     * Rebuilt on each call by passing the stored country in cityIndex to buildCountryList; select
     * or OK then opens that country's towns.
     */
    public List get_CList() {
    
				cityList = locationData.buildCountryList(cityIndex);
                 cityList.addCommand(get_okCommand1());
                 cityList.addCommand(get_backCommand1());
                 cityList.setCommandListener(this);

        return cityList;
    }
    /**
     * Builds from the given index the first time; after that it passes getCountryIndex(cityIndex)
     * instead.
     */
    public List get_CList(int index) {
        
    	if (cityList == null) {
    		 cityList = locationData.buildCountryList(index);
    	}else{
             cityList = locationData.buildCountryList(locationData.getCountryIndex(cityIndex));
    	}
         cityList.addCommand(get_okCommand1());
         cityList.addCommand(get_backCommand1());
         cityList.setCommandListener(this);

        return cityList;
    }
    
    /**
     * Items 12 H and 24 H match timeFormat 0 and 1, and the stored format is preselected on first
     * build.
     */
    public List get_Tlist() {
        if (timeFormatList == null) {
                String[] list_val = new String[] { 
                        "12 H",  "24 H"
                };
                timeFormatList = new List("Time Format",
                    Choice.IMPLICIT, list_val,
                    new Image[] { null, null});
                timeFormatList.addCommand(get_backCommand1());
                timeFormatList.setCommandListener(this);
                timeFormatList.setSelectedIndex(timeFormat, true);
        }

        return timeFormatList;
    }

    public Command get_okCommand1(){
        if (okCommand == null) {
                okCommand = new Command((String) resources.get("ok"),
                    Command.OK, 1);
        }
        return okCommand;
    }

    public Command get_InfoCommand(){
        if (infoCommand == null) {
            infoCommand = new Command((String) resources.get("instructions"),
                Command.OK, 1);
        }
    return infoCommand;
    }    
    
    /**
     * Items Arabic and English match languageIndex 0 and 1, and the stored language is preselected
     * on first build.
     */
    public List get_LList() {
        if (languageList == null) {
                
                languageList = new List("Languages",
                    Choice.IMPLICIT, new String[]{"عربي", "English"},
                    new Image[] { null, null,  });

                languageList.addCommand(get_backCommand1());
                
                languageList.setCommandListener(this);
                languageList.setSelectedIndex(languageIndex, true);
        }
        return languageList;
    }
    
    /**
     * First-run language list, built fresh on each call with fixed labels in both languages, so it
     * works before any strings are loaded. It has no back command, since no earlier step exists.
     */
    private List createLanguageList(){
    	languageSelectList = new List("Select language  اختر اللغه",
            Choice.IMPLICIT, new String[]{"عربي", "English"},
                new Image[] { null, null});
    	languageSelectList.setCommandListener(this);
    	languageSelectList.setSelectedFlags(new boolean[]{true,false});
    	return languageSelectList;
    }
    
    /**
     * Rebuilt on each call for the first run, with only a back command to the language list.
     */
    public List get_Country() {
            
    		countryList = locationData.buildCountryList(cityIndex);
    		countryList.addCommand(get_backCommand1());
    		countryList.setCommandListener(this);

          return countryList;
   }

    /**
     * Rebuilt on each call for the first run from the country's list position id.
     */
    public List get_Town(int id) {           
    townPickList = locationData.buildCityList(id);
    townPickList.addCommand(get_backCommand1());
    townPickList.setCommandListener(this);
	return townPickList;
    }
    
    /**
     * First-run method list. Positions 0 to 4 become calcMethod, which is passed to
     * PrayerTimes.calculate.
     */
    public List get_CalList() {
        if (calcMethodList == null) {
        		calcMethodList = new List(((String) resources.get("timecal")), Choice.IMPLICIT, new String[] { 
    					((String) resources.get("umalqura")), ((String) resources.get("msr")),((String) resources.get("karatshi")), 
    					((String) resources.get("amrica")), ((String) resources.get("rabita")) }, 
                    new Image[] { null, null, null, null,null});
                
                calcMethodList.addCommand(get_backCommand1());
                
                calcMethodList.setCommandListener(this);
                
                calcMethodList.setSelectedIndex(calcMethod, true);
        }
        return calcMethodList;
    }
    
    
    
    /**
     * Options method list with the same five items as get_CalList; the stored method is
     * preselected on first build.
     */
    public List get_TCList() {
        if (timeCalcList == null) {
        		timeCalcList = new List(((String) resources.get("timecal")), Choice.IMPLICIT, new String[] { 
    					((String) resources.get("umalqura")), ((String) resources.get("msr")),((String) resources.get("karatshi")), 
    					((String) resources.get("amrica")), ((String) resources.get("rabita")) }, 
                    new Image[] { null, null, null, null,null});
                
                timeCalcList.addCommand(get_backCommand1());
                
                timeCalcList.setCommandListener(this);
                
                timeCalcList.setSelectedIndex(calcMethod, true);
        }

        return timeCalcList;
    }
    /**
     * Position 0 is on and 1 is off; summerIndex 0 adds an hour in calculatePrayerTimes.
     */
    public List get_STList() {
        if (summerOptionsList == null) {
    		summerOptionsList = new List(((String) resources.get("summer")), Choice.IMPLICIT, new String[] { 
					((String) resources.get("on")), ((String) resources.get("off")) }, 
                new Image[] { null,null});
            
    		summerOptionsList.addCommand(get_backCommand1());
            
    		summerOptionsList.setCommandListener(this);
            
    		summerOptionsList.setSelectedFlags(new boolean[]{false,false});
    }
        return summerOptionsList;
    }
    
    /**
     * First-run summer list; picking an item finishes the first run.
     */
    public List get_Summer() {
        if (summerList == null) {
        		summerList = new List(((String) resources.get("summer")), Choice.IMPLICIT, new String[] { 
    					((String) resources.get("on")), ((String) resources.get("off")) }, 
                    new Image[] { null,null});
                
        		summerList.addCommand(get_backCommand1());
                
        		summerList.setCommandListener(this);
        }
        return summerList;
    }
    
    /**
     * Position 0 is on and 1 is off, stored as azanIndex.
     */
    public List get_ALTList() {
        if (alertList == null) {
                alertList = new List(((String) resources.get("alert")), Choice.IMPLICIT, new String[] { 
						((String) resources.get("on")), ((String) resources.get("off")) }, 
                    new Image[] { null,null});
                    
                alertList.addCommand(get_backCommand1());
                    
                alertList.setCommandListener(this);
                
                alertList.setSelectedFlags(new boolean[]{false,false});

        }

        return alertList;
    }

    /**
     * Built once with a fixed Arabic text item and a back command.
     */
    public Form get_AboutForm() {
        if (aboutForm == null) {
                aboutForm = new Form("About", new Item[] { get_stringItem1() });
                aboutForm.addCommand(get_backCommand1());
                aboutForm.setCommandListener(this);
                
        }
        return aboutForm;
    }

    public StringItem get_stringItem1(){
        if (aboutStringItem == null) {
                aboutStringItem = new StringItem("عن البرنامج", "برنامج تجريبي لمواقيت الصلاة"+
		          			                       "\nwww.prayertimes.example");
        }
        return aboutStringItem;
    }

    /**
     * The previous town list is emptied before a new one from buildCityList replaces it.
     */
    public List get_TowList(int id) {
 
        if (townList != null) townList.deleteAll();

        townList = locationData.buildCityList(id);
        townList.addCommand(get_backCommand1());
        townList.setCommandListener(this);

        return townList;

}
    
    /**
     * Pads 0 to 9 with a leading zero, so 7 gives "07", while 12 gives "12".
     */
    public String twidigit(int num){
    	String result ="";
    	if(num>9){
    		result="" + num;	
    	}else{
    		result="0" + num;
    	}
    	return result;
    }
    /**
     * Runs PrayerTimes for today with the stored country, town, summer index and method, then
     * changes its hour and minute arrays in place: first by the user's minute offsets, then by the
     * summer hour. Both the alarm task and Getmawkeet read the result, so the displayed and
     * alarmed times agree.
     */
    private int[][] calculatePrayerTimes() {
        	// Six rows, but only rows 0 to 4 are filled below; row 5 stays 0.
        	int[][] prayertime = new int[6][2];
    		// Needs five entries in addationValues, and a zero offset skips its block.
    		String[] addedMinutes = getValuesAsArray(addationValues);
    		CalendarFields clock = new CalendarFields();
    		clock.updateTime();
    		objPrayTime.calculate(cityIndex,townIndex, (short)clock.year,
    				(short)clock.month, (short)clock.day, summerIndex, calcMethod, daylight);
		        // add the user's minute offsets to each prayer time
		        //Fager
		        if(!((Integer.parseInt(addedMinutes[0]))==0)){
		        	logger.debug("Insaide Fajr -----" + Integer.parseInt(addedMinutes[0]));
		        	// A sum of minutes past 59 carries one into the hour in prayerHours. For
		        	// example, 05:55 with +10 gives 65, so 06:05, and 05:03 with -10 gives -7, so
		        	// 04:53. Only one carry is done, so
		        	// each offset must stay within -59..59 for the minute to land in 0..59.
		        	int totalSum =objPrayTime.prayerMinutes[0]+Integer.parseInt(addedMinutes[0]);
		        	if((totalSum)>59){
		        		objPrayTime.prayerHours[0] = (short) (objPrayTime.prayerHours[0] + 1);
		        		objPrayTime.prayerMinutes[0] = (short) (totalSum -60);
		        	}else if((totalSum)<0){
		        		objPrayTime.prayerHours[0] = (short) (objPrayTime.prayerHours[0] - 1);
		        		objPrayTime.prayerMinutes[0] = (short) (60 +totalSum);
		        	}else
		        		objPrayTime.prayerMinutes[0] = (short)(totalSum);
		        }		
		        //Dhuhr
		        if(!((Integer.parseInt(addedMinutes[1]))==0)){
		        	int totalSum1 =objPrayTime.prayerMinutes[1]+Integer.parseInt(addedMinutes[1]);
		        	if((totalSum1)>59){
		        		objPrayTime.prayerHours[1] = (short) (objPrayTime.prayerHours[1] + 1);
		        		objPrayTime.prayerMinutes[1] = (short) (totalSum1 -60);
		        	}else if((totalSum1)<0){
		        		objPrayTime.prayerHours[1] = (short) (objPrayTime.prayerHours[1] - 1);
		        		objPrayTime.prayerMinutes[1] = (short) (60 +totalSum1);
		        	}else
		        		objPrayTime.prayerMinutes[1] = (short)(totalSum1);
		        }		
		        //Asr
		        if(!((Integer.parseInt(addedMinutes[2]))==0)){
		        	int totalSum2 =objPrayTime.prayerMinutes[2]+Integer.parseInt(addedMinutes[2]);
		        	if((totalSum2)>59){
		        		objPrayTime.prayerHours[2] = (short) (objPrayTime.prayerHours[2] + 1);
		        		objPrayTime.prayerMinutes[2] = (short) (totalSum2 -60);
		        	}else if((totalSum2)<0){
		        		objPrayTime.prayerHours[2] = (short) (objPrayTime.prayerHours[2] - 1);
		        		objPrayTime.prayerMinutes[2] = (short) (60 +totalSum2);
		        	}else
		        		objPrayTime.prayerMinutes[2] = (short)(totalSum2);
		        }		
		        //Maghrib
		        if(!((Integer.parseInt(addedMinutes[3]))==0)){
		        	int totalSum3 =objPrayTime.prayerMinutes[3]+Integer.parseInt(addedMinutes[3]);
		        	if((totalSum3)>59){
		        		objPrayTime.prayerHours[3] = (short) (objPrayTime.prayerHours[3] + 1);
		        		objPrayTime.prayerMinutes[3] = (short) (totalSum3 -60);
		        	}else if((totalSum3)<0){
		        		objPrayTime.prayerHours[3] = (short) (objPrayTime.prayerHours[3] - 1);
		        		objPrayTime.prayerMinutes[3] = (short) (60 +totalSum3);
		        	}else
		        		objPrayTime.prayerMinutes[3] = (short)(totalSum3);
		        }		
		        //Isha
		        if(!((Integer.parseInt(addedMinutes[4]))==0)){
		        	int totalSum4 =objPrayTime.prayerMinutes[4]+Integer.parseInt(addedMinutes[4]);		
		        	
		        	if((totalSum4)>59){
		        		objPrayTime.prayerHours[4] = (short) (objPrayTime.prayerHours[4] + 1);
		        		objPrayTime.prayerMinutes[4] = (short) (totalSum4 -60);
		        	}else if((totalSum4)<0){
		        		objPrayTime.prayerHours[4] = (short) (objPrayTime.prayerHours[4] - 1);
		        		objPrayTime.prayerMinutes[4] = (short) (60 +totalSum4);
		        	}else
		        		objPrayTime.prayerMinutes[4] = (short)(totalSum4);
		        }

		        // summer time on: every hour one later
		        if(summerIndex==0){
		        objPrayTime.prayerHours[0] = (short) (objPrayTime.prayerHours[0] == 23 ?
		                0 : objPrayTime.prayerHours[0] + 1);
		        objPrayTime.prayerHours[1] = (short) (objPrayTime.prayerHours[1] == 23 ?
		                0 : objPrayTime.prayerHours[1] + 1);
		        objPrayTime.prayerHours[2] = (short) (objPrayTime.prayerHours[2] == 23 ?
		                0 : objPrayTime.prayerHours[2] + 1);
		        objPrayTime.prayerHours[3]  = (short) (objPrayTime.prayerHours[3] == 23 ?
		                0 : objPrayTime.prayerHours[3] + 1);
		        objPrayTime.prayerHours[4]  = (short) (objPrayTime.prayerHours[4] == 23 ?
		                0 : objPrayTime.prayerHours[4] + 1);
		        }
		        logger.debug("Before Array:!!!!!!!!!!!" + addationValues);
		        
		        // Copies hours and minutes into rows 0 to 4 in the order Fajr, Dhuhr, Asr,
		        // Maghrib, Isha.
		        prayertime[0][0]=objPrayTime.prayerHours[0];
		        prayertime[0][1]=objPrayTime.prayerMinutes[0];
		        prayertime[1][0]=objPrayTime.prayerHours[1];
		        prayertime[1][1]=objPrayTime.prayerMinutes[1];
		        prayertime[2][0]=objPrayTime.prayerHours[2];
		        prayertime[2][1]=objPrayTime.prayerMinutes[2];
		        prayertime[3][0]=objPrayTime.prayerHours[3];
		        prayertime[3][1]=objPrayTime.prayerMinutes[3];
		        prayertime[4][0]=objPrayTime.prayerHours[4];
		        prayertime[4][1]=objPrayTime.prayerMinutes[4];
			return prayertime;
	}
    
    /**
     * Splits on spaces with TextTokenizer into at most five strings, in token order. With fewer
     * than five tokens the rest stay null; a sixth token overflows the array, the exception is
     * caught and printed, and the first five are still returned.
     */
    public String[] getValuesAsArray(String addedMin){
	      String[] temp = new String[5];
	      int index=1;
	      try{
	    		  TextTokenizer str = new TextTokenizer(addedMin, " ");
	    		  temp[0] = str.nextToken();
	    		  while(str.hasMoreTokens()){
	    			  temp[index] =str.nextToken();
	    			  index++;
	      	}
	      }catch(Exception e){
	    	  e.printStackTrace();
	      }
	      return temp;
    }  
    
  	/**
  	 * Computes today's times, derives the night-third point from Maghrib and Fajr, formats all six
  	 * strings for the chosen time format, sets the header and shows a freshly built main list.
  	 */
  	public void Getmawkeet(boolean setRefreshing,int dy,int mo,int yr) {
        int[][] prayertime= calculatePrayerTimes();
        // Maghrib (row 3) marks the start of the night and Fajr (row 0) its end.
        CalcluteThulth(prayertime[3][0],prayertime[3][1],prayertime[0][0],prayertime[0][1]);
        if(timeFormat == 1){
       	 // 24-hour form pads both parts to two digits, so 5:03 becomes "05:03".
       	 fajrTime =twidigit(prayertime[0][0]) + ":" + twidigit(prayertime[0][1]);
       	 duhurTime=twidigit(prayertime[1][0]) + ":" + twidigit(prayertime[1][1]);
       	 asrTime =twidigit(prayertime[2][0]) + ":" + twidigit(prayertime[2][1]);
       	maghribTime =twidigit(prayertime[3][0]) + ":" + twidigit(prayertime[3][1]);
       	ishaTime =twidigit(prayertime[4][0]) + ":" + twidigit(prayertime[4][1]);
       	thulthTime = twidigit(thulthHour) + ":" + twidigit(thulthMinute);
       }	else if(timeFormat ==0){
        // 12-hour form: an hour of 13 to 23 drops by 12, without padding, and gets PM, so 13:05
        // shows as "1:05 PM"; hour 12 stays "12:05 PM"; hours 0 to 11 keep two digits with AM, so
        // 0:30 shows as "00:30 AM". Passing through twidigit and parseInt gives back the same
        // number.
        if(!(Integer.parseInt(twidigit(prayertime[0][0]))==12)&(Integer.parseInt(twidigit(prayertime[0][0])) >11)){		          fajrTime = "" + (Integer.parseInt(twidigit(prayertime[0][0])) -12) + ":" + twidigit(prayertime[0][1]) + " " + getAmPm(Integer.parseInt(twidigit(prayertime[0][0])));
        	}else{
			          fajrTime =twidigit(prayertime[0][0]) + ":" + twidigit(prayertime[0][1]) + " " + getAmPm(Integer.parseInt(twidigit(prayertime[0][0])));
        	}
		          if(!(Integer.parseInt(twidigit(prayertime[1][0]))==12)&&(Integer.parseInt(twidigit(prayertime[1][0])) >11)){
		          duhurTime="" + ( Integer.parseInt(twidigit(prayertime[1][0])) -12) + ":" + twidigit(prayertime[1][1]) + " " + getAmPm(Integer.parseInt(twidigit(prayertime[1][0])));
        	}else{
        		  duhurTime =twidigit(prayertime[1][0]) + ":" + twidigit(prayertime[1][1]) + " " + getAmPm(Integer.parseInt(twidigit(prayertime[1][0])));
	}
        if(!(Integer.parseInt(twidigit(prayertime[2][0]))==12)&& (Integer.parseInt(twidigit(prayertime[2][0])) >11)){ 
        		  asrTime = "" + (Integer.parseInt(twidigit(prayertime[2][0])) -12 ) + ":" + twidigit(prayertime[2][1]) + " " + getAmPm(Integer.parseInt(twidigit(prayertime[2][0])));
        	}else{
		          asrTime =twidigit(prayertime[2][0]) + ":" + twidigit(prayertime[2][1]) + " " + getAmPm(Integer.parseInt(twidigit(prayertime[2][0])));
	}
        if(!(Integer.parseInt(twidigit(prayertime[3][0]))==12)&&(Integer.parseInt(twidigit(prayertime[3][0])) >11)){ 
		          maghribTime ="" + (Integer.parseInt(twidigit(prayertime[3][0])) -  12) + ":" + twidigit(prayertime[3][1]) + " " + getAmPm(Integer.parseInt(twidigit(prayertime[3][0])));
        	}else{
        		  maghribTime =twidigit(prayertime[3][0]) + ":" + twidigit(prayertime[3][1]) + " " + getAmPm(Integer.parseInt(twidigit(prayertime[3][0])));
        	}
		          if(!(Integer.parseInt(twidigit(prayertime[4][0]))==12)&&(Integer.parseInt(twidigit(prayertime[4][0])) >11)){
		          ishaTime ="" + ( Integer.parseInt(twidigit(prayertime[4][0])) -12) + ":" + twidigit(prayertime[4][1]) + " " + getAmPm(Integer.parseInt(twidigit(prayertime[4][0])));
		         }else{
		          ishaTime =twidigit(prayertime[4][0]) + ":" + twidigit(prayertime[4][1]) + " " + getAmPm(Integer.parseInt(twidigit(prayertime[4][0])));
		         }
		        
        	// The night-third follows the same rule but puts two spaces before AM or PM.
        	if(!(Integer.parseInt(twidigit(thulthHour))==12)&&(Integer.parseInt(twidigit(thulthHour)) >11)){
		          thulthTime ="" + ( Integer.parseInt(twidigit(thulthHour)) - 12) + ":" + twidigit(thulthMinute) + "  " + getAmPm(Integer.parseInt(twidigit(thulthHour)));
        	}else{
        		  thulthTime =twidigit(thulthHour) + ":" + twidigit(thulthMinute) + "  " + getAmPm(Integer.parseInt(twidigit(thulthHour)));
         	}
       }
        logger.debug("Before Header ///////////////" + cityIndex + "\n town:" + townIndex);
      try {
		// Any exception from the lookups is printed, and headerText keeps its previous value.
		headerText = locationData.getCountryAlias(cityIndex) + " - " + locationData.getCity(cityIndex,townIndex);
	} catch (Exception e) {
		e.printStackTrace();	
	}
        getDisplay().setCurrent(get_Main());
     }

	/**
	 * Hours below 11 and the fall-through branch both give AM, so 0 and 11 show AM, while 12 to 23
	 * show PM.
	 */
	private static String getAmPm(int hour) {
		String amPm = null;
		if (hour < 11) {
			amPm = "AM";
		} else if ((hour > 11) && (hour < 24)) {
			amPm = "PM";
		} else {
			amPm = "AM";
		}
		return amPm;
	}


  /**
   * Twenty minutes before the given time: 05:30 gives 05:10. Minutes of 20 or less borrow an hour,
   * so 05:15 gives 04:55.
   */
  public void CalcluteImsacc(int hours,int minutes){
    if (minutes>20){
      imsaacHour=hours;
      imsaacMinute=minutes-20;
	}else{
      imsaacHour=hours-1;
      imsaacMinute=60+minutes-20;
	}  
	}

  /**
   * Finds the point two thirds of the way through the night from sunset to Fajr and stores it in
   * thulthHour and thulthMinute. For sunset 18:00 and Fajr 05:00 the night lasts 360 + 300 = 660
   * minutes.
   */
  public void CalcluteThulth(int sunsetHour,int sunsetMinute,int fujrHour,int fujrMinute){
    int thulth2Hour = 0;
    int thulth2Minute = 0;
    int thulth2Second = 0;
    
    // Minutes from sunset to midnight; restMinuts2 is minutes from midnight to Fajr.
    int restMinuts=1440-sunsetHour*60-sunsetMinute;
    int restMinuts2=fujrHour*60+fujrMinute;
    int Total=restMinuts+restMinuts2;
    // Integer arithmetic drops the remainder: 660 * 2 / 3 = 440, and 661 would also give 440.
    int thulthTime = (Total)*2/3;
    
    // two thirds of the night fall after midnight
    if(thulthTime>restMinuts){
	// Minutes past midnight: 440 - 360 = 80 gives 01:20.
	thulth2Hour = (thulthTime-restMinuts)/60;
  	thulth2Minute = (thulthTime-restMinuts)%60;
  	thulth2Second = (thulthTime-restMinuts);  
    }else{
    	// Otherwise the point falls before midnight and is counted from sunset. Sunset 20:00 and
    	// Fajr 01:00 give 240 + 60 = 300 and two thirds of 200, so 1200 + 200 = 1400 minutes,
    	// 23:20.
    	thulth2Hour = (sunsetHour*60+sunsetMinute+thulthTime)/60;
    	thulth2Minute = (sunsetHour*60+sunsetMinute+thulthTime)%60;
    	thulth2Second = (sunsetHour*60+sunsetMinute+thulthTime);
    }
    thulthHour=thulth2Hour;
    thulthMinute=thulth2Minute;
  	}
	/**
	 * Reads records 1 up to the store's count, growing the buffer whenever a record is larger than
	 * the current one, and assigns each value to a field by record number in the layout written by
	 * the first run and WriteRecords. Any exception, a non-numeric record included, stops the loop
	 * and is printed, leaving the later fields as they were.
	 */
	public void readRecords() {
	    byte[] recData = new byte[5];
	    int len; 
	    String saveRecord=null; 

	    try {
	        for (int i=1; i<=recordStore.getNumRecords(); i++) {
	            if(recordStore.getRecordSize(i) > recData.length)
	                recData = new byte[recordStore.getRecordSize(i)];

	            len = recordStore.getRecord(i, recData, 0);
	            saveRecord = new String(recData, 0, len);

	            if(i == 1)
	                cityIndex = Integer.parseInt(saveRecord);
	            else if(i == 2)
	            	townIndex = Integer.parseInt(saveRecord);
	            else if(i == 3)
	                summerIndex = Integer.parseInt(saveRecord);
	            else if(i == 4)
	                calcMethod = Integer.parseInt(saveRecord);
	            else if(i == 5)
	                twilightAngle = Integer.parseInt(saveRecord);
	            else if(i == 6)
	                asrSchool = Integer.parseInt(saveRecord);
	            else if(i == 7)
	                timeFormat = Integer.parseInt(saveRecord);
	            else if(i == 8){
	                azanIndex = Integer.parseInt(saveRecord);
	                logger.debug("Azan_list_index:" + azanIndex);
	            }else if(i == 9){
	                languageIndex = Integer.parseInt(saveRecord);
	                logger.debug("language_index:" + languageIndex);
	            }else if(i == 10){
	                addationValues=saveRecord;
	                logger.debug("addation_index:" + addationValues);
	            }else if(i == 11){
	                athanIndex = Integer.parseInt(saveRecord);
	                athanFile = saveRecord;
	                logger.debug("athan_index:" + athanIndex);

	            }
	            if(i==12){
	                soundLevel = Integer.parseInt(saveRecord);
	                logger.debug("SoundLevel:" + soundLevel);

	            }

	    }
	    }
	    catch (Exception e) {
	        System.err.println(e.toString());
	    }
	}
	/**
	 * Appends a record, so its ID is the next one the store gives out; errors are printed and not
	 * passed on.
	 */
	public void writeRecord(String str) {
   byte[] rec = str.getBytes();
    try{
        recordStore.addRecord(rec, 0, rec.length);
    }catch (Exception e){
    System.err.println(e.toString());
    } 
	}
	/**
	 * Errors are printed and not passed on.
	 */
	public void closeRecStore() {

	    try {
	        recordStore.closeRecordStore();
	    }
	    catch (Exception e) {
	        System.err.println(e.toString());
	    }

	}
	
	/**
	 * Overwrites records 1 to 12 with the current fields in the readRecords layout. setRecord
	 * needs each of these records to exist already, which the first run's appends take care of.
	 */
	public void WriteRecords(){

  cityText =  "" + cityIndex;
  townText =  "" + townIndex;
  summerText =  "" + summerIndex;
  calcText = "" + calcMethod;
  angleText = "" + twilightAngle;
  asrText =  "" + asrSchool;
  timeFormatText = "" + timeFormat;
  azanText = "" + azanIndex;
  languageText = "" + languageIndex;
  athanFile = "" + athanIndex;
  soundText = "" + soundLevel;
  
  SetRecord(1, cityText);
  SetRecord(2, townText);
  SetRecord(3, summerText);
  SetRecord(4, calcText);
  SetRecord(5, angleText);
  SetRecord(6, asrText);
  SetRecord(7, timeFormatText);
  SetRecord(8, azanText);
  SetRecord(9, languageText);
  SetRecord(10, addationValues);
  SetRecord(11, athanFile);
  SetRecord(12, soundText);

	}

	/**
	 * Appends the same twelve values; on an empty store they get IDs 1 to 12 in the same layout.
	 */
	public void WriteRecordsFirst(){

  cityText =  "" + cityIndex;
  townText =  "" + townIndex;
  summerText =  "" + summerIndex;
  calcText = "" + calcMethod;
  angleText = "" + twilightAngle;
  asrText =   "" + asrSchool;
  timeFormatText = "" + timeFormat;
  azanText =   "" + azanIndex;
  languageText = "" + languageIndex;
  athanFile = "" + athanIndex;
  soundText = "" + soundLevel;
  
  writeRecord(cityText);
  writeRecord(townText);
  writeRecord(summerText);
  writeRecord(calcText);
  writeRecord(angleText);
  writeRecord(asrText);
  writeRecord(timeFormatText);
  writeRecord(azanText);
  writeRecord(languageText);
  writeRecord(addationValues);
  writeRecord(athanFile);
  writeRecord(soundText);

	}

	/**
	 * Replaces the bytes of one existing record; errors are printed and not passed on.
	 */
	public void SetRecord(int recordNumber, String dataToSave) {

	    byte[] rec = dataToSave.getBytes();

	    try {   
	       recordStore.setRecord(recordNumber, rec, 0, rec.length);
	    }
	    catch (Exception e) {
	        System.err.println(e.toString());
	    }
	}
	
	/**
	 * Opens, or creates, the store named prayer14; a failure is logged and recordStore keeps its
	 * previous value.
	 */
	public void openRecStore() {

	try {
	    // The second parameter indicates that the record store
	    // should be created if it does not exist
	    recordStore = RecordStore.openRecordStore("prayer14", true );
	    } 
	catch (Exception e) {
		logger.error("Error in OpenRS function" + e.getMessage());
	    }
	}
	
	/**
	 * Opens the store and reports whether it has no records. A failure also counts as empty, which
	 * sends the constructor to the first-run screens.
	 */
	public boolean isEmpty(){
		int rec;
		boolean empty=false;
		try {
	        openRecStore();
	        rec=recordStore.getNumRecords();
	        if(rec==0)
	        empty=true;
	        logger.debug("Insaide record store is Empty rec= " + rec + " " + empty);
	    	} 
		catch (Exception e) {
			empty=true;
			logger.error("Error in isEmpty function" + e.getMessage());
	    }
		return empty;
		
	}
	
	/**
	 * Asks Manager for the content types it supports over http and returns true on an exact match
	 * with type; the list is logged as it is scanned.
	 */
	public boolean supportedMedia(String type) {
		boolean found=false;
		String[] contentTypes = Manager.getSupportedContentTypes("http");
       logger.debug("    Supported content types are:");
       for (int i = 0; i < contentTypes.length; i++) {
       	logger.debug("        " + contentTypes[i]);
           if (contentTypes[i] != null && contentTypes[i].equals(type)){
               found = true;
               break;
           }
       }

       return found;

	}
	/**
	 * Plays a bundled recording at the volume chosen by soundLevel. A null name is logged and
	 * ignored, and a missing resource plays nothing.
	 */
	private void playAudio(String file, String type) {
        if (file == null) {
        	logger.debug("No file specified for type " + type);
         return;
       }
        try {
            // Play selected file
            InputStream is = this.getClass().getResourceAsStream(file);
            if (is != null) {

            // soundLevel 0, 1 and 2 map to 100, 70 and 50; any other value plays at 100.
            int level =0;	
            if(soundLevel==0){
            	level=100;
            }else if(soundLevel==1){
            	level=70;
            }else if(soundLevel==2){
            	level=50;
            }else{
            	level = 100;
            }
            // An athan still held, as after an alert that timed out, is closed first.
            stop();
            player = Manager.createPlayer(is, type);
     	   // Controls are requested only after realize, because a player that isn't realized yet
     	   // throws IllegalStateException from getControl.
     	   player.realize();
            VolumeControl vc = (VolumeControl)player.getControl("VolumeControl");
            // A player without a VolumeControl plays at its own default level.
            if(vc != null)
            vc.setLevel(level);
            logger.debug("@@@@@@@@@   Player Started %%%%%%%%%%%%%%%%%%%%%%\n\n\n\n\n\n\n\n\n\n");
            player.start();

            }
        } catch (IOException ioe) {
            // Each failure closes any player, so the listen toggle starts again from null.
            stop();
            logger.error(("Player IOException: " + ioe.getMessage()));
        } catch (IllegalArgumentException iae) {
            stop();
            logger.error(("Player IllegalArgumentException: " + iae.getMessage()));
        } catch (MediaException me) {
            stop();
            logger.error(("Player MediaException: " + me.getMessage()));
        } catch (SecurityException se) {
            stop();
            logger.error(("Player SecurityException: " + se.getMessage()));
        }
   }
  /**
   * Closing frees the player's resources; setting it to null tells the listen command and the next
   * playAudio that nothing is playing.
   */
  public void stop() {
      if(player != null) {
    	  player.close();
          player = null;
      }
  }

  /**
   * All startup happens in the constructor, so this method does nothing.
   */
  public void startApp() {  }

  /**
   * Asks the platform, through setCurrent(null), to move the application to the background.
   */
  public void pauseApp() {
      getDisplay().setCurrent(null);
  }

  /**
   * Closes the store and cancels the timer, which also stops further alarm checks.
   */
  public void destroyApp(boolean unconditional) {
      closeRecStore();
      timer.cancel();
  }
  
/**
 * Thread that startScheduler starts so that the calculation and formatting run away from the
 * caller's thread; startMode picks the work.
 */
public final class PrayerUpdater  extends Thread implements CommandListener{
	public void commandAction(Command c, Displayable s) {
	}
	public void run(){
		// Mode 1 recomputes and formats today's times and then shows the main list.
		if(startMode==1)
            Getmawkeet(true, 12, 12, 2003);
        else if(startMode==2)
      	  Getmawkeet(false, day, year, month);
        else if(startMode==3){
			// Mode 3 works in FixedNumber values: 90 minus the truncated solar declination, raised
			// by 360 when negative, plus 180, then divided by 15 into hourAngle.
			FixedNumber angle = new FixedNumber(90L);
			FixedNumber angleFull= new FixedNumber(360L);
			objPrayTime.calculate(cityIndex,townIndex, (short)2003,
				(short)12, (short)12, summerIndex, calcMethod, daylight);
			FixedNumber truncatedDeclination = FixedNumber.truncate(objPrayTime.solarDeclination);
			FixedNumber timeAngle = angle.subtract(truncatedDeclination);
			   if (timeAngle.lessThan(0L)) {
			       timeAngle = timeAngle.add(angleFull);
			   }
			   FixedNumber shiftedAngle = timeAngle.add(new FixedNumber(180L));
			   FixedNumber hourAngle = shiftedAngle.divideBy(15L);
			   
			   // Both results are truncated; thulthSecondValue takes the floor of hourAngle before
			   // dividing by 60.
			   FixedNumber thulthSecondValue = FixedNumber.truncate(FixedNumber.floor(hourAngle).divideBy(60L));
			   FixedNumber imsaacSecondValue = FixedNumber.truncate(hourAngle.multiplyBy(60L).divideBy(60L));
			   // The mantissa becomes the stored value, multiplied by 10 when the exponent is
			   // positive; imsaacSecond below follows the same rule.
			   thulthSecond = (short)thulthSecondValue.mantissa;
			   if (thulthSecondValue.exponent>0) {
				   thulthSecond = (short)(thulthSecond*10);
			   }				
			   imsaacSecond = (short)imsaacSecondValue.mantissa;
			   if (imsaacSecondValue.exponent>0) {
				   imsaacSecond = (short)(imsaacSecond*10);
			   }				
	 	}
		}

	}
}
