// Stand-in for the publisher's SDK (not rebuilt): its exit and more-games dialogs.
package cn.play.dserv;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

public class CheckTool {
	public static void exit(Activity activity, final ExitCallBack callBack) {
		new AlertDialog.Builder(activity).setMessage("Quit the game?")
				.setPositiveButton("OK", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						callBack.exit();
					}
				}).setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						callBack.cancel();
					}
				}).setOnCancelListener(new DialogInterface.OnCancelListener() {
					@Override
					public void onCancel(DialogInterface dialog) {
						callBack.cancel();
					}
				}).show();
	}

	public static void more(Activity activity) {
		new AlertDialog.Builder(activity).setMessage("More games are on the publisher's page.")
				.setPositiveButton("OK", null).show();
	}
}
