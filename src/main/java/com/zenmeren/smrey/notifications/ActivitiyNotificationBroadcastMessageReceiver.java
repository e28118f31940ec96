/*
 * Turns a push notification broadcast, received while an activity is showing, into an alert dialog
 * and, on acceptance, into navigation. onReceive parses the JSON in the "com.parse.Data" extra,
 * reads the type, id, title, url and alert text, and posts the dialog through the given handler.
 * When Accept is pressed, any type other than "txt" starts a manual synchronization behind a
 * progress dialog. It then opens the matching product, promotion, recipe or shop detail, whether
 * or not the sync succeeded. A "txt" notification opens its url in the app when one is given.
 * currentDialog is the single progress dialog that the show and hide methods share.
 */
package com.zenmeren.smrey.notifications;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;

import com.zenmeren.commons.i18n.I18nUtils;
import com.zenmeren.commons.utils.LogUtils;
import com.zenmeren.commons.utils.StringUtils;
import com.zenmeren.smrey.R;
import com.zenmeren.smrey.model.Product;
import com.zenmeren.smrey.model.ProductTable;
import com.zenmeren.smrey.model.Promotion;
import com.zenmeren.smrey.model.PromotionTable;
import com.zenmeren.smrey.model.Recipe;
import com.zenmeren.smrey.model.RecipeTable;
import com.zenmeren.smrey.model.Shop;
import com.zenmeren.smrey.model.ShopTable;
import com.zenmeren.smrey.utils.SMReyIntentHelper;

import org.json.JSONObject;

public class ActivitiyNotificationBroadcastMessageReceiver extends BroadcastReceiver{

    /**
     * All dialog work and navigation triggered by a notification are posted through this handler.
     */
    private Handler handler;
    private Activity activity;
    private ProgressDialog currentDialog;

    public ActivitiyNotificationBroadcastMessageReceiver(Activity activity, Handler handler) {
        this.activity = activity;
        this.handler = handler;
    }

    /*
     * Receiver que escucha cual se recibe una notificacion con la app en 1º o 2ºplano
     */
    public void onReceive(Context context, Intent intent) {
        try{
            LogUtils.d("ActivityNotificationBroadcastMessageReceiver - onReceive");
            //Obtenemos el id de la seccion
            JSONObject json = new JSONObject(intent.getExtras().getString("com.parse.Data"));
            final String type;
            // Each missing key becomes an empty string. For example, with no "tp" and no "id" the
            // type is "", which is not "txt", so the sync path runs. Long.valueOf("") then throws
            // inside doOpenIfExists, whose empty catch means nothing is opened.
            if (json.has("tp")) {
                type = StringUtils.getStringNullSafe(json.getString("tp"));
            } else {
                type = "";
            }
            final String id;
            if (json.has("id")) {
                id = StringUtils.getStringNullSafe(json.getString("id"));
            } else {
                id = "";
            }
            final String title;
            if (json.has("t")) {
                title = StringUtils.getStringNullSafe(json.getString("t"));
            } else {
                title = "";
            }
            final String url;
            if (json.has("url")) {
                url = json.getString("url");
            } else {
                url ="";
            }
            final String message;
            // The message comes from the "alert" field of the nested "aps" object. It is "" if
            // either level is absent.
            if (json.has("aps")) {
                JSONObject jsonAps = json.getJSONObject("aps");
                if (jsonAps.has("alert")) {
                    message = StringUtils.getStringNullSafe(jsonAps.getString("alert"));
                } else {
                    message = "";
                }
            } else {
                message = "";
            }

            if(intent != null){
                // The dialog is built and shown on the handler's thread, and uses the activity
                // passed to the constructor as its context.
                handler.post(new Runnable() {
                    public void run() {
                        AlertDialog.Builder dialog = new AlertDialog.Builder(activity)
                                .setIcon(android.R.drawable.ic_dialog_info)
                                .setTitle(title)
                                .setMessage(message)
                                .setNeutralButton(I18nUtils.getTranslatedResource(R.string.TR_ACEPTAR), new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {
                                        //Si no es tipo texto no lanzamos ninguna url
                                        if(!type.equals("txt")){
                                            // The progress dialog is shown before the sync starts.
                                            // Both sync outcomes hide it and open the item, so a
                                            // failed sync still opens the detail from the data
                                            // already stored.
                                            showProgressDialog(I18nUtils.getTranslatedResource(R.string.TR_ACCEDIENDO_A_SECCION), activity);
                                            new ManualSynchronizationHelper(handler, new IManualSynchronizationListener() {
                                                @Override
                                                public void manualSynchronizationFinishedWithError() {
                                                    // Funcionamos sin sincronización
                                                    handler.post(new Runnable() {
                                                        public void run() {
                                                            //Ocultamos el dialog loading
                                                            hideProgressDialog();
                                                            //Finalizada la sincronizacion abrimos el detalle
                                                            doOpenIfExists(activity, type, id);
                                                        }
                                                    });
                                                }

                                                public void manualSynchronizationFinished() {
                                                    handler.post(new Runnable() {
                                                        public void run() {
                                                            //Ocultamos el dialog loading
                                                            hideProgressDialog();
                                                            //Finalizada la sincronizacion abrimos el detalle
                                                            doOpenIfExists(activity, type, id);
                                                        }
                                                    });
                                                }
                                            }).sync();
                                        }else{
                                            // A "txt" notification with an empty url only closes
                                            // the dialog.
                                            if(!StringUtils.isEmpty(url)){
                                                doOpenURL(activity, type, url);
                                            }
                                        }
                                    }
                                });
                        dialog.show();
                    }
                });
            }

        }catch(Exception e){
            e.printStackTrace();
        }

    }


    /*
     * Si estamos en 1º plano con la app invocamos al activity del detalle
     */
    public void doOpenIfExists(Activity act, String type, String sid){
        // sid must be a numeric string. A null or non-numeric id throws, and the empty catch
        // leaves the user where they are. A type outside the four handled values also does
        // nothing.
        try {
            /** extraemos variables **/
            Long lid = Long.valueOf(sid);

            /** comprobamos si tenemos que ir a un detalle de una seccion **/
            if(type!=null) {
                if(type.equals("p")){
                    Product producto = (Product) ProductTable.getCurrent().findOneByPk(lid);
                    SMReyIntentHelper.openProductDetail(act, producto);
                } else if(type.equals("pr")){
                    Promotion promocion = (Promotion) PromotionTable.getCurrent().findOneByPk(lid);
                    SMReyIntentHelper.openPromocionDetail(act, promocion);
                } else if(type.equals("r")){
                    Recipe receta = (Recipe) RecipeTable.getCurrent().findOneByPk(lid);
                    SMReyIntentHelper.openRecipeDetail(act, receta);
                } else if(type.equals("s")){
                    Shop tienda = (Shop) ShopTable.getCurrent().findOneByPk(lid);
                    SMReyIntentHelper.openTiendaMapDetail(act, tienda);
                }
            }
        } catch (Exception e) {}
    }

    /*
     * Si estamos en 1º plano con la app invocamos al activity del detalle
     * Abrimos la url asociada
     */
    public void doOpenURL(Activity act, String type, String url){
        try {
            // Errors while opening the url are printed and not passed on to the caller.
            SMReyIntentHelper.openURLInApp(act, url);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /*******************************
     * PROGRESS DIALOGS
     *******************************/
    public void showProgressDialog(String message, Activity activity){
        // Progress dialogs shown through this public variant can always be cancelled by the user.
        showProgressDialog(message, activity, true);
    }

    protected void showProgressDialog(String message, Activity activity, boolean canBeCanceled) {
        // Only one progress dialog is tracked, so any existing one is dismissed first; otherwise
        // it would stay on screen with no reference left to close it.
        if(currentDialog != null){
            hideProgressDialog();
        }
        // The true argument makes the dialog indeterminate: it shows a spinner, with no
        // percentage.
        currentDialog = ProgressDialog.show(activity, "", message, true);
        currentDialog.setCancelable(canBeCanceled);
    }
    public void hideProgressDialog() {
        if(currentDialog != null){
            // dismiss can throw if the activity's window has already gone. The failure is ignored,
            // and the field is cleared in any case, so later hide calls do nothing.
            try{
                currentDialog.dismiss();
            }catch(Exception e){}
            currentDialog = null;
        }
    }




    /*
     * Invocamos al activity del detalle con los parametros recibidos por notificacion
     */
    public void doOpenIfExists(Activity activityContext, Intent intent){
        // Expects EXTRA_NOTIFICATION_TYPE to be present. Each type reads its id from its own extra
        // key, and "txt" opens a url only when EXTRA_KEY_URL is in the extras.
        String nType = intent.getStringExtra("EXTRA_NOTIFICATION_TYPE");
        if(nType.equals("p")){
            String id = intent.getStringExtra("EXTRA_KEY_PRODUCTO_ID");
            doOpenIfExists(activityContext, nType, id);
        }else if(nType.equals("pr")){
            String id = intent.getStringExtra("EXTRA_KEY_PROMOCION_ID");
            doOpenIfExists(activityContext,nType, id);
        }else if(nType.equals("r")){
            String id = intent.getStringExtra("KEY_RECIPE_ID");
            doOpenIfExists(activityContext, nType, id);
        }else if(nType.equals("s")){
            String id = intent.getStringExtra("EXTRA_KEY_TIENDA_ID");
            doOpenIfExists(activityContext, nType, id);
        }else if(nType.equals("txt")){
            if(intent.getExtras().containsKey("EXTRA_KEY_URL")){
                String url = intent.getStringExtra("EXTRA_KEY_URL");
                doOpenURL(activityContext, nType, url);
            }
        }
    }
}
