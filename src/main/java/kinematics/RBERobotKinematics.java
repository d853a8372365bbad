package kinematics;

import com.obnolor.sdk.common.Log;

public class RBERobotKinematics {
	
	
	
	
	
	/*
	 * The geometry of the drive system after the internals have been gutted
	 */
	public static final double wheelDiameter=7.3025;// 2.875 in* (25.4 mm/1 in) = 73.025 mm
	public static final double wheelBase=25.15;
	
	
	
	
	
	/*
	 * The geometry and scales defined below
	 */
	
	private static final double ratio = 60.54;// motor gear ratio
	
	
	/**
	 * With 2000 ticks per revolution, about -5278 ticks per cm. The minus sign gives ticks and cm
	 * opposite signs, and ticksToCm undoes it.
	 */
	private static final double cmToTickScale = -(2000*ratio)/(Math.PI*wheelDiameter);//(ticksPerRevolution*gearRatio)/(Pi*wheelDiameter), negated
	private static final double sonicScale = 0.00784/2.54;// volts per cm
	
	/*
	 * Sensor scaling and calibration section
	 */
	
	//this method takes an integer value from the PIC and returns the distance travled in cm
	public static double ticksToCm(int ticks){
		double back=ticks;
		back=back/cmToTickScale;
		return back;
	}
	
	
	public static int cmToTicks(double cm){
		// Truncates toward zero, so a distance under one tick gives 0.
		return (int)(cm*cmToTickScale);
	}
	
	/*
	 * Robot Drive Configuration section
	 */
	
	
	public static  double[] DriveArc(double cmRadius ,double degrees){
		
							double[] back= {0,0};
								//Using radians
							double rRadius=cmRadius+(wheelBase/2);
							double lRadius=cmRadius-(wheelBase/2);
								// The left wheel takes the radius minus half the wheel base. For
								// 50 cm and 90 degrees, left covers about 58.8 cm and right about
								// 98.3 cm.
								back[0]=(lRadius*(Math.PI*degrees)/180);
								back[1]=(rRadius*(Math.PI*degrees)/180);
							Log.debug("@@Setting arch drive, left distance:"+back[0]+" right distance:"+back[1]);
							return back;
	}
	
	
	/*
	 * Range finder calibration section
	 */
	
	public static int distanceToSonic(double distanceCM){
		
		double volts=0;
		volts=distanceCM*sonicScale;
		return voltsToADC(volts);
	}
	
	public static int distanceToIR(double distanceCM){
		double volts=0;
		// The model volts = 22.5/d + 0.125 is used only from 10 to 80 cm. Nearer readings are
		// clamped to 10 cm (2.375 V, ADC 486), and farther ones return 0.
		if(distanceCM>80){
			Log.debug(distanceCM+" outside the range of IR" );
			return 0;
		}
		if(distanceCM<10)
			distanceCM=10;
		volts=(22.5/distanceCM)+.125;
		Log.debug("IR volts = "+volts);
		
		
		return voltsToADC(volts);
		
	}
	
	public static double irToDistance(int IR){
		double volts =adcToVolts(IR);
		volts-=.125;
		// Readings at or below 0.125 V give an infinite or negative distance.
		return 22.5/volts;
	}
	public static double sonicToDistance(int SONIC){
		
		double volts =adcToVolts(SONIC);
		
		
		return volts/sonicScale;
	}
	
	
	
	private static int voltsToADC(double volts){
		
		// 1024 counts per 5 V, clamped to 0..1024.
		int back=(int)((volts/5)*1024);
		if(back>1024)
			back=1024;
		if(back<0)
			back=0;
		return back;		
	}
	private static double adcToVolts(int adc){
		double back=(((double)adc)/1024)*5;
		return back;
	}

	
	
}
