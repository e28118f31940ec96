/*
 * Shows, in a dialog, the price that a web service returns for one product barcode at one shop.
 * newInstance packs the name, barcode, shop id and a more-shops flag into the arguments, and
 * onCreate reads them back and loads the shop from ShopTable. onCreateView binds the views with
 * most price views hidden, and each onResume calls refresh, which sends the request with this
 * fragment as listener. The service answers through onPriceResponse or onError, which act only
 * while the fragment is added and hand over to refreshViewWithPrice or refreshViewWithError to
 * update the views on the UI thread.
 */
package com.zenmeren.smrey.escaner;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.zenmeren.commons.i18n.I18nUtils;
import com.zenmeren.commons.tracker.TrackerManager;
import com.zenmeren.commons.utils.ErrorAlertManager;
import com.zenmeren.commons.utils.NetworkUtils;
import com.zenmeren.commons.utils.StringUtils;
import com.zenmeren.commons.webservice.ServiceResponseError;
import com.zenmeren.smrey.R;
import com.zenmeren.smrey.SMReyApplication;
import com.zenmeren.smrey.analytics.AppAnalyticsConstants;
import com.zenmeren.smrey.model.Shop;
import com.zenmeren.smrey.model.ShopTable;
import com.zenmeren.smrey.utils.SMReyFontManager;
import com.zenmeren.smrey.utils.SMReyIntentHelper;
import com.zenmeren.smrey.utils.SMReyStaticResources;
import com.zenmeren.smrey.webservices.retrieveprice.IRetrievePriceResponseListener;
import com.zenmeren.smrey.webservices.retrieveprice.RetrievePriceRequest;
import com.zenmeren.smrey.webservices.retrieveprice.RetrievePriceResponse;

import java.util.Date;

public class ConsultaPrecioFragment extends DialogFragment implements
        IRetrievePriceResponseListener {

    /**
     * Argument keys written by newInstance and read back in onCreate; both sides must use the same
     * constants.
     */
    private static final String KEY_FRAGMENT_SHOP_ID = "FRAG_SHOP_ID";
    private static final String KEY_FRAGMENT_MORE_SHOPS = "FRAG_MORE_SHOPS";
    private static final String KEY_FRAGMENT_PRODUCT_BARCODE = "FRAG_PRODUCT_BARCODE";
    private static final String KEY_FRAGMENT_PRODUCT_NAME = "FRAG_PRODUCT_NAME";
    private TextView m_txtPrecio;
    private ViewGroup m_vgPrecio;
    private TextView m_txtUpdateDat;
    private TextView m_txtTitulo;
    private TextView m_txtProdName;
    private TextView m_txtValidez;
    private TextView m_txtShopName;
    private ProgressBar m_barProgress;
    private Shop m_shop;
    private boolean m_bHasMoreShops;
    private String productBarCode;
    private String productName;

    /**
     * tienda must not be null, since its oid is read here; name and barCode may be null and are
     * only checked for emptiness in onCreate.
     */
    public static ConsultaPrecioFragment newInstance(String name, String barCode, Shop tienda,
            boolean hasMoreShops) {

        ConsultaPrecioFragment fragment = new ConsultaPrecioFragment();
        Bundle args = new Bundle();
        args.putLong(KEY_FRAGMENT_SHOP_ID, tienda.getOid());
        args.putBoolean(KEY_FRAGMENT_MORE_SHOPS, hasMoreShops);
        args.putString(KEY_FRAGMENT_PRODUCT_BARCODE, barCode);
        args.putString(KEY_FRAGMENT_PRODUCT_NAME, name);

        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();

        if (args != null) {

            if (args.containsKey(KEY_FRAGMENT_PRODUCT_NAME)) {
                productName = args.getString(KEY_FRAGMENT_PRODUCT_NAME);
            }

            if (args.containsKey(KEY_FRAGMENT_PRODUCT_BARCODE)) {
                productBarCode = args.getString(KEY_FRAGMENT_PRODUCT_BARCODE);
            }

            // With neither a barcode nor a name there is nothing to query, so dismissal is
            // requested; onCreate does not return here and still reads the remaining arguments.
            if (StringUtils.isEmpty(productBarCode) && StringUtils.isEmpty(productName)) {

                dismiss();
            }

            if (args.containsKey(KEY_FRAGMENT_SHOP_ID)) {

                long shopId = args.getLong(KEY_FRAGMENT_SHOP_ID);
                // The table lookup returns a generic record that is cast to Shop; a missing row
                // leaves m_shop null and also requests dismissal.
                m_shop = (Shop) ShopTable.getCurrent().findOneByPk(shopId);

                if (m_shop == null) {
                    dismiss();
                }
            }

            if (args.containsKey(KEY_FRAGMENT_MORE_SHOPS)) {
                m_bHasMoreShops = args.getBoolean(KEY_FRAGMENT_MORE_SHOPS);
            } else {
                // Without the flag, the change-shop button is hidden in onCreateView.
                m_bHasMoreShops = false;
            }

        } else {

            dismiss();
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {

        // Inflate the layout for this fragment
        final View view = inflater
                .inflate(R.layout.consulta_precio_layout, container, false);

        Button cambiarRey = (Button) view.findViewById(R.id.consulta_precio_cambiar_rey);
        cambiarRey.setTypeface(SMReyFontManager.getInstance().getDefaultTypefaceBold());
        cambiarRey.setText(I18nUtils.getTranslatedResource(R.string.TR_CAMBIAR_REY));
        cambiarRey.setVisibility(m_bHasMoreShops ? View.VISIBLE : View.GONE);
        cambiarRey.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // A click that arrives after the fragment has left its activity does nothing,
                // since the support FragmentManager comes from that activity.
                if (getActivity() != null) {

                    // Hands the same product name and barcode to the shop picker, shown under tag
                    // SELECCION_TIENDA, then closes this dialog so only the picker stays open.
                    SelectShopFragment frag = SelectShopFragment.newInstance(productName,
                            productBarCode);

                    frag.show(getActivity().getSupportFragmentManager(),
                            "SELECCION_TIENDA");

                    dismiss();
                }
            }
        });

        Button aceptar = (Button) view.findViewById(R.id.consulta_precio_aceptar);
        aceptar.setTypeface(SMReyFontManager.getInstance().getDefaultTypefaceBold());
        aceptar.setText(I18nUtils.getTranslatedResource(R.string.TR_ACEPTAR));
        aceptar.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Calls launchQRBarCode with the hosting activity, then closes the dialog.
                SMReyIntentHelper.launchQRBarCode(getActivity());
                dismiss();
            }
        });

        TextView coin = (TextView) view.findViewById(R.id.consulta_precio_coin);
        coin.setTypeface(SMReyFontManager.getInstance().getDefaultTypefaceBold());
        coin.setText(getResources().getString(R.string.coin));

        m_txtTitulo = (TextView) view.findViewById(R.id.consulta_precio_titulo);
        m_txtTitulo.setTypeface(SMReyFontManager.getInstance().getTypefaceLight());

        m_txtProdName = (TextView) view.findViewById(R.id.consulta_precio_producto);
        m_txtProdName.setTypeface(SMReyFontManager.getInstance().getDefaultTypefaceBold());
        m_txtProdName.setText(StringUtils.getStringNullSafe(productName));

        m_txtValidez = (TextView) view.findViewById(R.id.consulta_precio_validez);
        m_txtValidez.setTypeface(SMReyFontManager.getInstance().getTypefaceLight());
        m_txtValidez.setText(I18nUtils.getTranslatedResource(R.string.TR_INFORMACION_VALIDA));
        // The validity note, shop name, price block and query date start hidden and are shown
        // together only by refreshViewWithPrice.
        m_txtValidez.setVisibility(View.GONE);

        m_txtShopName = (TextView) view.findViewById(R.id.consulta_precio_rey);
        m_txtShopName.setTypeface(SMReyFontManager.getInstance().getDefaultTypefaceBold());
        // The conditional avoids calling getName when the shop lookup in onCreate found nothing.
        m_txtShopName.setText(StringUtils.getStringNullSafe(m_shop != null ? m_shop.getName()
                : null));
        m_txtShopName.setVisibility(View.GONE);

        m_txtPrecio = (TextView) view.findViewById(R.id.consulta_precio_precio);
        m_txtPrecio.setTypeface(SMReyFontManager.getInstance().getDefaultTypefaceBold());

        m_vgPrecio = (ViewGroup) view.findViewById(R.id.consulta_precio_container);
        m_vgPrecio.setVisibility(View.GONE);

        m_txtUpdateDat = (TextView) view.findViewById(R.id.consulta_precio_consulta);
        m_txtUpdateDat.setTypeface(SMReyFontManager.getInstance().getTypefaceLight());
        m_txtUpdateDat.setVisibility(View.GONE);

        m_barProgress = (ProgressBar) view.findViewById(R.id.consulta_precio_progressbar);

        // Drops the dialog's title bar; a window feature must be requested before the dialog's
        // content is set, which DialogFragment does after onCreateView returns.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);

        return view;

    }

    @Override
    public void onResume() {
        super.onResume();

        // Runs on every resume, so coming back to the dialog sends a fresh price request and logs
        // the screen again.
        refresh();

        TrackerManager.getInstance().trackScreen(AppAnalyticsConstants.GA_SCREEN_PRODUCT_PRICE);
    }

    private void refresh() {

        // Without a network no request is sent and an error dialog is shown instead; the views
        // keep whatever state they already had.
        if (NetworkUtils.isNetworkAvailable(this.getActivity())) {

            // Pedimos el precio al servicio
            RetrievePriceRequest rpRequest = new RetrievePriceRequest();
            rpRequest.setBarCode(productBarCode);
            rpRequest.setTienda(m_shop);

            // Passing this makes onPriceResponse or onError the only way a result reaches the
            // views.
            SMReyApplication.getCurrent().getRetrievePriceService()
                    .retrievePrice(rpRequest, this);

            // Switches to the loading state: the progress bar is shown, the title changes, and
            // every price view is hidden again in case an earlier result was on display.
            m_txtTitulo.setText(I18nUtils
                    .getTranslatedResource(R.string.TR_CONSULTANDO_PRECIO));
            m_barProgress.setVisibility(View.VISIBLE);
            m_vgPrecio.setVisibility(View.GONE);
            m_txtUpdateDat.setVisibility(View.GONE);
            m_txtValidez.setVisibility(View.GONE);
            m_txtShopName.setVisibility(View.GONE);

        } else {

            ErrorAlertManager.showErrorDialog(getActivity(),
                    I18nUtils.getTranslatedResource(R.string.TR_NETWORK_CONNECTION_REQUIRED),
                    I18nUtils.getTranslatedResource(R.string.TR_ACEPTAR));
        }

    }

    private void refreshViewWithPrice(final String price) {

        if (getActivity() != null) {

            // Views may only be changed on the UI thread, and the callback thread is chosen by the
            // service, so the updates are posted through runOnUiThread.
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    m_txtTitulo.setText(I18nUtils
                            .getTranslatedResource(R.string.TR_PRODUCTO_LOCALIZADO_CON_EXITO));
                    m_txtPrecio.setText(price);
                    m_vgPrecio.setVisibility(View.VISIBLE);
                    m_txtUpdateDat.setVisibility(View.VISIBLE);
                    // The date shown is the device time at which the answer was displayed,
                    // formatted with DATE_HOUR_FORMAT and inserted into the TR_CONSULTA_FECHA
                    // pattern.
                    m_txtUpdateDat.setText(String.format(I18nUtils
                            .getTranslatedResourceForFormat(R.string.TR_CONSULTA_FECHA),
                            SMReyStaticResources.DATE_HOUR_FORMAT.format(new Date())));
                    m_txtValidez.setVisibility(View.VISIBLE);
                    m_txtShopName.setVisibility(View.VISIBLE);
                    m_barProgress.setVisibility(View.GONE);

                    // Logs category PRODUCT, action GET_PRICE and the product name as label, only
                    // for a successful lookup.
                    TrackerManager.getInstance()
                            .trackEvent(
                                    AppAnalyticsConstants.GA_CATEGORY_PRODUCT,
                                    AppAnalyticsConstants.GA_CATEGORY_PRODUCT_EVENT_GET_PRICE,
                                    StringUtils.getStringNullSafe(productName));

                }
            });
        }

    }

    private void refreshViewWithError(final String error) {

        if (getActivity() != null) {

            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {

                    // An empty message from the service falls back to the generic
                    // TR_ERROR_RECUPERANDO_PRECIO text.
                    if (StringUtils.isEmpty(error)) {
                        m_txtTitulo.setText(I18nUtils
                                .getTranslatedResource(R.string.TR_ERROR_RECUPERANDO_PRECIO));
                    } else {
                        m_txtTitulo.setText(error);
                    }

                    // Only the progress bar changes here, so the price block, date, validity note
                    // and shop name stay hidden as refresh left them.
                    m_barProgress.setVisibility(View.GONE);
                }
            });
        }
    }

    @Override
    public void onPriceResponse(RetrievePriceResponse response) {
        // Responses are ignored once the dialog is no longer added, for example after it has been
        // dismissed.
        if (isAdded()) {

            // isOk picks the branch: a good response passes its price string, any other passes its
            // error text.
            if (response.isOk()) {
                refreshViewWithPrice(response.getPrecio());
            } else {
                refreshViewWithError(response.getError());
            }
        }

    }

    @Override
    public void onError(ServiceResponseError error) {

        // Service failures reuse the error view with the message of the ServiceResponseError, so
        // an empty message also shows the generic text.
        if (isAdded()) {
            refreshViewWithError(error.getMessage());
        }

    }

}
