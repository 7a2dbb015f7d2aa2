/*
 * Keeps the player's stamina, item counts and activation flag, and routes paid actions through
 * ActivationSetting.billingSDK when one is set. Stamina is capped at PHYSICAL_STRENGTH_MAX and
 * regains one point per RestroationTime: a PTimeEngine set up in inital calls onTime, which starts
 * or stops restoration and runs checkRestoration to credit whole elapsed periods and publish the
 * time left. The checkPoint_ methods wrap the caller's callback so counts change only on success,
 * fall back to a purchase when a resource is short, and save through SaveAndLoadManager; save and
 * load handle the same six fields in the same order.
 */
package pzy.activation;

import PEntityEngine.PDebug;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

import main.SaveAndLoadManager;

import plib.PAndoridToolCase.ISaveable;
import plib.PJavaToolCase.IL_TimeEngine;
import plib.PJavaToolCase.PTimeEngine;

public class ActivationManager implements ISaveable ,IL_TimeEngine{
	private static ActivationManager _instance;
	public static final int PHYSICAL_STRENGTH_MAX=5;
	/**
	 * Milliseconds per restored point; the default 10 * 60 * 1000 is 600000, ten minutes.
	 */
	public long RestroationTime=10*60*1000;
	
	boolean activated;
	int physicalStrength;
	long RestorationStartTime,targetTime;
	/**
	 * Derived by checkRestoration and not saved; after a restart the countdown is rebuilt from
	 * RestorationStartTime.
	 */
	long restrationRemainingTime;
	boolean isRestorating;
	int prop_addTime,prop_reset;
	PTimeEngine timeEngine;

	
	/**
	 * Listeners are held in plain ArrayLists: adding one twice makes it fire twice, and adding or
	 * removing a listener from inside a publish loop throws ConcurrentModificationException.
	 */
	ArrayList<IL_ActivationManager_onRestorationRemainTimeChanged> l_onRestorationRemainTimeChanged = new ArrayList<IL_ActivationManager_onRestorationRemainTimeChanged>(); 
	public void addListner_onRestorationRemainTimeChanged(IL_ActivationManager_onRestorationRemainTimeChanged listner){
		l_onRestorationRemainTimeChanged.add(listner);
	}
	
	public void removeListener_onRestorationRemainTimeChanged(IL_ActivationManager_onRestorationRemainTimeChanged listener){
		l_onRestorationRemainTimeChanged.remove(listener);
	}
	
	public void removeAllListener_onRestorationRemainTimeChanged(){
		l_onRestorationRemainTimeChanged.clear();
	}
	
	public void publishEvent_onRestorationRemainTimeChanged(long timeRemainMS){
		for(IL_ActivationManager_onRestorationRemainTimeChanged listener:l_onRestorationRemainTimeChanged){
			listener.onRestorationRemainTimeChanged(timeRemainMS);
		}
	}
	
	
	
	ArrayList<IL_ActivationMager_onPhysicalStrengthChanged> l_onPhysicalStrengthChanged = new ArrayList<IL_ActivationMager_onPhysicalStrengthChanged>();
	
	public void addListner_onPhysicalStrengthChanged(IL_ActivationMager_onPhysicalStrengthChanged listner){
		l_onPhysicalStrengthChanged.add(listner);
	}
	
	public void removeListener_onPhysicalStrengthChanged(IL_ActivationMager_onPhysicalStrengthChanged listener){
		l_onPhysicalStrengthChanged.remove(listener);
	}
	
	public void removeAllListener_onPhysicalStrengthChanged(){
		l_onPhysicalStrengthChanged.clear();
	}
	
	public void publishEvent_onPhysicalStrengthChanged(int newValue){
		for(IL_ActivationMager_onPhysicalStrengthChanged listener:l_onPhysicalStrengthChanged){
			listener.onPhysicalStrengthChanged(newValue);
		}
	}
	
	
	public void removeAllListaner(){
		removeAllListener_onPhysicalStrengthChanged();
		removeAllListener_onRestorationRemainTimeChanged();
	}
	
	
	
	
	/**
	 * Converts seconds to milliseconds, e.g. 1.5 gives 1500; the result must be at least 1,
	 * because checkRestoration divides by it.
	 */
	public void setPhysicalRestorationTime(float TimeS){
		RestroationTime = (long)(1000f * TimeS);
	}
	
	
	
	/**
	 * Adds value and clamps to 0..PHYSICAL_STRENGTH_MAX, e.g. 4 + 3 gives 5 and 1 - 2 gives 0.
	 * Zero returns without an event; any other value publishes the clamped total even when it did
	 * not move, such as +1 at the cap.
	 */
	public void changedPhysicalStrength(int value){
		if(value==0){
			return;
		}
		physicalStrength += value;
		if(physicalStrength > PHYSICAL_STRENGTH_MAX){
			physicalStrength = PHYSICAL_STRENGTH_MAX;
		}
		else if(physicalStrength < 0){
			physicalStrength =0;
		}
		publishEvent_onPhysicalStrengthChanged(physicalStrength);
	}
	
	
	
	public boolean isPhysicalStrengthMax(){
		if (physicalStrength == PHYSICAL_STRENGTH_MAX) {
			return true;
		}
		return false;
	}
	
	public int getPorpCount_AddTime(){
		return prop_addTime;
	}
	public int getPropCount_Reset(){
		return prop_reset;
	}
	
	
	
	/**
	 * Created lazily on the first call with no locking, so that first call should come from a
	 * single thread.
	 */
	public static ActivationManager getInstance(){
		if(_instance == null){
			_instance = new ActivationManager();
		}
		return _instance;
	}
	
	public ActivationManager(){
		
 	}
	
	/**
	 * checkRestoration runs before the timer starts so periods that passed since the stored
	 * RestorationStartTime, such as while the app was closed, are credited at once; the engine
	 * then calls onTime on this object.
	 */
	public void inital(){
		if (ActivationSetting.billingSDK != null) {
			ActivationSetting.billingSDK.inital();
		}
		checkRestoration();
		timeEngine = new PTimeEngine(1000);
		timeEngine.addListner_TimeEngine(this);
		timeEngine.start();
	}

	@Override
	public void save(OutputStream stream) {
		DataOutputStream dout = new DataOutputStream(stream);
		try {
			dout.writeBoolean(activated);
			dout.writeInt(physicalStrength);
			dout.writeLong(RestorationStartTime);
			dout.writeBoolean(isRestorating);
			dout.writeInt(prop_addTime);
			dout.writeInt(prop_reset);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	@Override
	public boolean load(InputStream stream) {
		boolean value =false;
		DataInputStream din = new DataInputStream(stream);
		try {
			activated=din.readBoolean();
			physicalStrength=din.readInt();
			RestorationStartTime = din.readLong();
			isRestorating=din.readBoolean();
			prop_addTime = din.readInt();
			prop_reset = din.readInt();
			value =true;
		} catch (IOException e) {
			e.printStackTrace();
		}
		return value;
	}

	@Override
	public void setToDefault() {
		// Fresh state: activated, full stamina, no restoration running (start time -1), and five
		// of each item.
		activated=true;
		physicalStrength=PHYSICAL_STRENGTH_MAX;
		RestorationStartTime=-1;
		isRestorating = false;
		prop_addTime=5;
		prop_reset=5;
	}
	
	
	@Override
	public void onTime(float delta) {
		if (!isRestorating && !isPhysicalStrengthMax()) {
			startRestoration();
		}
		if (isPhysicalStrengthMax()) {
			isRestorating=false;
		}
		checkRestoration();
	}
	
	
	
	public void startRestoration(){
		// The guard keeps an existing start time, so repeated calls during a run do not reset its
		// progress.
		if (!isRestorating) {
			isRestorating =true;
			RestorationStartTime = System.currentTimeMillis();
		}
	}
	public long getRestrationRemainingTime(){
		return restrationRemainingTime;
	}
	public boolean isRestroration(){
		return isRestorating;
	}
	
	public void checkRestoration(){
		if(isRestorating){
			long currentTime = System.currentTimeMillis();
			long past = currentTime - RestorationStartTime;
			
			// Worked case with 600000 ms per point: past = 1500000 gives count 2; if still below
			// the cap, past becomes 300000 and the start moves to now - 300000, leaving 300000 ms
			// to report.
			int count = (int) (past / RestroationTime);
			if (count>0) {
				changedPhysicalStrength(count);
				if (!isPhysicalStrengthMax()) {
					past = past % RestroationTime;
					RestorationStartTime = currentTime - past;
				}
				else {
					// At the cap past is not reduced, so restrationRemainingTime ends at zero or
					// below and the check below sends no event.
					isRestorating =false;
				}
			}
			restrationRemainingTime = RestroationTime-past;
			if (restrationRemainingTime>0) {
				publishEvent_onRestorationRemainTimeChanged(restrationRemainingTime);
			}
		}
	}

	public int getPhysicalStrength(){
		return physicalStrength;
	}
	
	public boolean getActivity(){
		return activated;
	}
	
	public boolean canEnterLevel(){
		return physicalStrength>0;
		
	}

	/**
	 * Enough stamina: one point is taken and callBack.onPast runs. Not enough: a five-point
	 * stamina purchase is offered; success adds the points through checkPoint_BuyPhysicalStrength,
	 * but this call still reports onFailed to the caller either way, so no point is taken now.
	 */
	public void checkPoint_EnterLevel(final ICheckPointCallBack callBack){
		 final ICheckPointCallBack callBack2 = new ICheckPointCallBack() {
			 
			@Override
			public void onPast() {
				ActivationManager.this.changedPhysicalStrength(-1);
				PDebug.out("通过检查点checkPoint_EnterLevel()，扣除1点体力");
				callBack.onPast();
			}
			
			@Override
			public void onFailed() {
				callBack.onFailed();
			}
		};
		
		boolean canEnter = canEnterLevel();
		if(canEnter){
			callBack2.onPast();
		}
		else {
			
			ICheckPointCallBack callBack3 = new ICheckPointCallBack() {
				
				@Override
				public void onPast() {
					callBack2.onFailed();
				}
				
				@Override
				public void onFailed() {
					callBack2.onFailed();
				}
			};
			checkPoint_BuyPhysicalStrength(callBack3, 5);
		}
		
		// Runs right after the check or purchase is dispatched, whatever the result; a purchase
		// that passes later saves again in its own callback.
		SaveAndLoadManager.getInstance().save();
	}
	/**
	 * Already activated passes at once. Otherwise success sets activated and adds three of each
	 * item; with no billing SDK, activation is granted immediately.
	 */
	public void checkPoint_Activate(final ICheckPointCallBack callBack){
		if(activated){
			callBack.onPast();
		}
		else {
			
			ICheckPointCallBack callBack2 = new ICheckPointCallBack() {
				
				@Override
				public void onPast() {
					activated=true;
					prop_addTime+=3;
					prop_reset+=3;
					PDebug.out("通过检查点checkPoint_Activate()，游戏已激活!");
					callBack.onPast();
					SaveAndLoadManager.getInstance().save();
				}
				
				@Override
				public void onFailed() {
					callBack.onFailed();
				}
			};
			
			IBillingSDK billingSDK = ActivationSetting.billingSDK;
			if(billingSDK == null){
				callBack2.onPast();
			}
			else {
				billingSDK.activity(callBack2);
				SaveAndLoadManager.getInstance().save();
			}
		}
		
	}
	
	/**
	 * Same pattern as checkPoint_EnterLevel for reset items: one is spent if any remain, otherwise
	 * five are offered for purchase and the caller gets onFailed.
	 */
	public void checkPoint_useResetItem(final ICheckPointCallBack callBack){
		final ICheckPointCallBack callBack2 = new ICheckPointCallBack() {
			
			@Override
			public void onPast() {
				prop_reset--;
				PDebug.out("通过检查点checkPoint_useResetItem()，消耗一个重置道具!");
				callBack.onPast();
			}
			
			@Override
			public void onFailed() {
				callBack.onFailed();
			}
		};
		boolean hasReset = (prop_reset>0);
		if(hasReset){
			callBack2.onPast();
		}
		else {
			
			ICheckPointCallBack callBack3 = new ICheckPointCallBack() {
				
				@Override
				public void onPast() {
					callBack2.onFailed();
				}
				
				@Override
				public void onFailed() {
					callBack2.onFailed();
				}
			};
			checkPoint_BuyProp_Reset(callBack3,5);
		}
		SaveAndLoadManager.getInstance().save();
	}
	
	/**
	 * Same flow as checkPoint_useResetItem, but spending or buying add-time items.
	 */
	public void checkPoint_useAddTime(final ICheckPointCallBack callBack){
		final ICheckPointCallBack callBack2 = new ICheckPointCallBack() {
			
			@Override
			public void onPast() {
				prop_addTime--;
				PDebug.out("通过检查点checkPoint_useAddTime()，消耗一个重置道具!");
				callBack.onPast();
			}
			
			@Override
			public void onFailed() {
				callBack.onFailed();
			}
		};
		boolean hasAddTime = (prop_addTime>0);
		if(hasAddTime){
			callBack2.onPast();
		}
		else {
			
			ICheckPointCallBack callBack3 = new ICheckPointCallBack() {
				
				@Override
				public void onPast() {
					callBack2.onFailed();
				}
				
				@Override
				public void onFailed() {
					callBack2.onFailed();
				}
			};
			checkPoint_BuyProp_AddTime(callBack3,5);
		}
		SaveAndLoadManager.getInstance().save();
	}
	
	/**
	 * count is applied only when the SDK reports success; with no SDK set the grant happens
	 * immediately without any purchase.
	 */
	public void checkPoint_BuyPhysicalStrength(final ICheckPointCallBack callBack,final int count){
		ICheckPointCallBack callBack2 = new ICheckPointCallBack() {
			
			@Override
			public void onPast() {
				PDebug.out("通过检查点checkPoint_BuyPhysicalStrength()，增加"+count+"点体力");
				changedPhysicalStrength(count);
				callBack.onPast();
				SaveAndLoadManager.getInstance().save();
			}
			
			@Override
			public void onFailed() {
				callBack.onFailed();
			}
		};
		IBillingSDK billingSDK = ActivationSetting.billingSDK;
		if(billingSDK == null){
			callBack2.onPast();
		}
		else {
			billingSDK.buyPhysicalStrength(callBack2);
			SaveAndLoadManager.getInstance().save();
		}
	}
	
	/**
	 * Same flow as checkPoint_BuyPhysicalStrength, adding count add-time items on success.
	 */
	public void checkPoint_BuyProp_AddTime(final ICheckPointCallBack callBack,final int count){
		ICheckPointCallBack callBack2 = new ICheckPointCallBack() {
			
			@Override
			public void onPast() {
				PDebug.out("通过检查点checkPoint_BuyProp_AddTime()，增加"+count+"个加时道具");
				prop_addTime+=count;
				callBack.onPast();
				SaveAndLoadManager.getInstance().save();
			}
			
			@Override
			public void onFailed() {
				callBack.onFailed();
			}
		};
		IBillingSDK billingSDK = ActivationSetting.billingSDK;
		if(billingSDK == null){
			callBack2.onPast();
		}
		else {
			billingSDK.buyProp_AddTime(callBack2);
			SaveAndLoadManager.getInstance().save();
		}
	}
	/**
	 * Same flow as checkPoint_BuyPhysicalStrength, adding count reset items on success.
	 */
	public void checkPoint_BuyProp_Reset(final ICheckPointCallBack callBack,final int count){
		ICheckPointCallBack callBack2 = new ICheckPointCallBack() {
			
			@Override
			public void onPast() {
				PDebug.out("通过检查点checkPoint_BuyProp_Reset()，增加"+count+"个重置道具");
				prop_reset+=count;
				callBack.onPast();
				SaveAndLoadManager.getInstance().save();
			}
			
			@Override
			public void onFailed() {
				callBack.onFailed();
			}
		};
		IBillingSDK billingSDK = ActivationSetting.billingSDK;
		if(billingSDK == null){
			callBack2.onPast();
		}
		else {
			billingSDK.buyProp_ResetItem(callBack2);
			SaveAndLoadManager.getInstance().save();
		}
	}
	
	
	/**
	 * No local state changes here; the caller's callback goes straight to the SDK, and with no SDK
	 * it passes at once.
	 */
	public void checkPoint_reborn(final ICheckPointCallBack callBack){
		IBillingSDK billingSDK = ActivationSetting.billingSDK;
		if(billingSDK == null){
			callBack.onPast();
		}
		else {
			billingSDK.reborn(callBack);
			SaveAndLoadManager.getInstance().save();
		}
	}
}
