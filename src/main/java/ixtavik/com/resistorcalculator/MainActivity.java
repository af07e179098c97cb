/*
 * Turns a four-band resistor colour code into a resistance reading on one portrait screen. Each
 * band button opens a popup of colours. Picking a colour recolours that button, overwrites one
 * piece of shared state (first digit, second digit, multiplier with its unit, or tolerance text)
 * and calls resultado(), which rebuilds the displayed text from all four. The fields start with
 * fixed defaults so the text is filled before any pick. The options menu switches to the five- or
 * six-band screens, opens a store page, or shows a privacy dialog, and the back key must be
 * pressed twice within three seconds to close.
 */
package ixtavik.com.resistorcalculator;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.PopupMenu;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public class MainActivity extends AppCompatActivity {
    /**
     * Each band button anchors its own popup and keeps, as its background, the last colour picked
     * for that band.
     */
    Button banda1, banda2, banda3, banda4;
    /**
     * These fields are shared by the four popup listeners and resultado(). digito1 and digito2
     * form a two-digit base, multiplicador scales that base within the unit held in unidad, and
     * valor keeps the last computed figure.
     */
    public double digito1, digito2, multiplicador, valor;
    TextView resultado;
    /**
     * Both strings are appended verbatim to the result text, so their exact spelling and spacing
     * is what the user sees.
     */
    String unidad, tolerancia;

    private AdView mAdView;

    /**
     * Counts back-key presses. The Runnable posted in onBackPressed resets it to zero three
     * seconds after each press.
     */
    private int backpress = 0;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // The screen is fixed to portrait, so it is not rotated to landscape.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);



        // The completion listener does nothing, and the banner below is requested right away
        // without waiting for initialization to finish.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });

        //Mostrar banner
        mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        // The ad loads asynchronously into the banner view from the layout; the calculator below
        // does not depend on it.
        mAdView.loadAd(adRequest);

        // The layout ids are not in band order: button2 is band one, button4 band two, button5 the
        // multiplier band and button the tolerance band.
        banda1 = findViewById(R.id.button2);
        banda2 = findViewById(R.id.button4);
        banda3 = findViewById(R.id.button5);
        banda4 = findViewById(R.id.button);
        resultado = findViewById(R.id.textView);
        //Valor Inicial
        digito1 = 5;
        digito2 = 6;
        multiplicador = 1;
        unidad = "KOhm";
        tolerancia = "+/- 5%";
        // The defaults match the Verde, Azul and Naranja entries in the menus below: (5 × 10 + 6)
        // × 1 = 56 KOhm. Because valor is a double, the text reads "56.0 KOhm" followed by the
        // tolerance.
        valor = ((digito1 * 10) + digito2) * multiplicador;
        resultado.setText(valor + " " + unidad + " " + tolerancia);
        ////////////////////////////////////////////////////////////
        banda1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new popup is built on every click and anchored under the button that was
                // pressed.
                PopupMenu popup = new PopupMenu(MainActivity.this, banda1);
                popup.getMenuInflater().inflate(R.menu.menu_color, popup.getMenu());

                popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(MenuItem item) {
                        // Items are matched by their visible title text, so the titles in
                        // menu_color must equal these strings exactly. An item that matches no
                        // branch leaves all state unchanged, but it is still reported as handled.
                        // This band has no Negro entry, so digito1 only takes 1 to 9.
                        if (item.getTitle().equals("Carmelita")) {
                            banda1.setBackgroundColor(Color.parseColor("#690606"));
                            digito1 = 1;
                            // Each branch calls resultado() after its field changes, so the text
                            // always reflects the newest pick together with the other three bands.
                            resultado();
                        }
                        if (item.getTitle().equals("Rojo")) {
                            banda1.setBackgroundColor(Color.parseColor("#f70808"));
                            digito1 = 2;
                            resultado();
                        }
                        if (item.getTitle().equals("Naranja")) {
                            banda1.setBackgroundColor(Color.parseColor("#ce7628"));
                            digito1 = 3;
                            resultado();
                        }
                        if (item.getTitle().equals("Amarillo")) {
                            banda1.setBackgroundColor(Color.parseColor("#eee111"));
                            digito1 = 4;
                            resultado();
                        }
                        if (item.getTitle().equals("Verde")) {
                            banda1.setBackgroundColor(Color.parseColor("#47b317"));
                            digito1 = 5;
                            resultado();
                        }
                        if (item.getTitle().equals("Azul")) {
                            banda1.setBackgroundColor(Color.parseColor("#3e72e9"));
                            digito1 = 6;
                            resultado();
                        }
                        if (item.getTitle().equals("Violeta")) {
                            banda1.setBackgroundColor(Color.parseColor("#be24d0"));
                            digito1 = 7;
                            resultado();
                        }
                        if (item.getTitle().equals("Gris")) {
                            banda1.setBackgroundColor(Color.parseColor("#8a8a87"));
                            digito1 = 8;
                            resultado();
                        }
                        if (item.getTitle().equals("Blanco")) {
                            banda1.setBackgroundColor(Color.parseColor("#ffffff"));
                            digito1 = 9;
                            resultado();
                        }

                        // Returning true marks the click as consumed whether or not a title
                        // matched.
                        return true;
                    }
                });


                popup.show();
            }
        });
        ////////////////////////////////////////////////////////////
        banda2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PopupMenu popup = new PopupMenu(MainActivity.this, banda2);
                popup.getMenuInflater().inflate(R.menu.menu_color2, popup.getMenu());

                popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(MenuItem item) {
                        // Unlike band one, this menu includes Negro, so digito2 ranges from 0 to
                        // 9. For example, Rojo on band one and Negro here give a base of 20.
                        if (item.getTitle().equals("Negro")) {
                            banda2.setBackgroundColor(Color.parseColor("#000000"));
                            digito2 = 0;
                            resultado();
                        }
                        if (item.getTitle().equals("Carmelita")) {
                            banda2.setBackgroundColor(Color.parseColor("#690606"));
                            digito2 = 1;
                            resultado();
                        }
                        if (item.getTitle().equals("Rojo")) {
                            banda2.setBackgroundColor(Color.parseColor("#f70808"));
                            digito2 = 2;
                            resultado();
                        }
                        if (item.getTitle().equals("Naranja")) {
                            banda2.setBackgroundColor(Color.parseColor("#ce7628"));
                            digito2 = 3;
                            resultado();
                        }
                        if (item.getTitle().equals("Amarillo")) {
                            banda2.setBackgroundColor(Color.parseColor("#eee111"));
                            digito2 = 4;
                            resultado();
                        }
                        if (item.getTitle().equals("Verde")) {
                            banda2.setBackgroundColor(Color.parseColor("#47b317"));
                            digito2 = 5;
                            resultado();
                        }
                        if (item.getTitle().equals("Azul")) {
                            banda2.setBackgroundColor(Color.parseColor("#3e72e9"));
                            digito2 = 6;
                            resultado();
                        }
                        if (item.getTitle().equals("Violeta")) {
                            banda2.setBackgroundColor(Color.parseColor("#be24d0"));
                            digito2 = 7;
                            resultado();
                        }
                        if (item.getTitle().equals("Gris")) {
                            banda2.setBackgroundColor(Color.parseColor("#8a8a87"));
                            digito2 = 8;
                            resultado();
                        }
                        if (item.getTitle().equals("Blanco")) {
                            banda2.setBackgroundColor(Color.parseColor("#ffffff"));
                            digito2 = 9;
                            resultado();
                        }
                        return true;
                    }
                });

                popup.show();
            }
        });
        ////////////////////////////////////////////////////////////
        banda3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PopupMenu popup = new PopupMenu(MainActivity.this, banda3);
                popup.getMenuInflater().inflate(R.menu.menu_color3, popup.getMenu());

                popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(MenuItem item) {
                        // Each colour sets the multiplier and the unit together, so the real
                        // factor is multiplicador times the unit. With digits 5 and 6: Negro gives
                        // 56 Ohm, Rojo gives 56 × 0.1 = 5.6 KOhm (560 Ohm), and Amarillo gives 56
                        // × 10 = 560 KOhm.
                        if (item.getTitle().equals("Negro")) {
                            banda3.setBackgroundColor(Color.parseColor("#000000"));
                            multiplicador = 1;
                            unidad = "Ohm";
                            resultado();
                        }
                        if (item.getTitle().equals("Carmelita")) {
                            banda3.setBackgroundColor(Color.parseColor("#690606"));
                            multiplicador = 10;
                            unidad = "Ohm";
                            resultado();
                        }
                        if (item.getTitle().equals("Rojo")) {
                            banda3.setBackgroundColor(Color.parseColor("#f70808"));
                            multiplicador = 0.1;
                            unidad = "KOhm";
                            resultado();
                        }
                        if (item.getTitle().equals("Naranja")) {
                            banda3.setBackgroundColor(Color.parseColor("#ce7628"));
                            multiplicador = 1;
                            unidad = "KOhm";
                            resultado();
                        }
                        if (item.getTitle().equals("Amarillo")) {
                            banda3.setBackgroundColor(Color.parseColor("#eee111"));
                            multiplicador = 10;
                            unidad = "KOhm";
                            resultado();
                        }
                        if (item.getTitle().equals("Verde")) {
                            banda3.setBackgroundColor(Color.parseColor("#47b317"));
                            // Verde reuses the 0.1 step one unit up: 56 × 0.1 = 5.6 MOhm, which is
                            // 5,600,000 Ohm.
                            multiplicador = 0.1;
                            unidad = "MOhm";
                            resultado();
                        }
                        if (item.getTitle().equals("Azul")) {
                            banda3.setBackgroundColor(Color.parseColor("#3e72e9"));
                            multiplicador = 1;
                            unidad = "MOhm";
                            resultado();
                        }
                        if (item.getTitle().equals("Violeta")) {
                            banda3.setBackgroundColor(Color.parseColor("#be24d0"));
                            multiplicador = 10;
                            unidad = "MOhm";
                            resultado();
                        }
                        // Plateado and Dorado are the fractional multipliers: 56 × 0.01 = 0.56 Ohm
                        // and 56 × 0.1 = 5.6 Ohm. They give the smallest values and rely on the
                        // two-decimal rounding in resultado().
                        if (item.getTitle().equals("Plateado")) {
                            banda3.setBackgroundColor(Color.parseColor("#deded8"));
                            multiplicador = 0.01;
                            unidad = "Ohm";
                            resultado();
                        }
                        if (item.getTitle().equals("Dorado")) {
                            banda3.setBackgroundColor(Color.parseColor("#cac106"));
                            multiplicador = 0.1;
                            unidad = "Ohm";
                            resultado();
                        }
                        return true;
                    }
                });
                popup.show();
            }
        });
        ////////////////////////////////////////////////////////////
        banda4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PopupMenu popup = new PopupMenu(MainActivity.this, banda4);
                popup.getMenuInflater().inflate(R.menu.menu_color4, popup.getMenu());

                popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(MenuItem item) {
                        // Tolerance picks change only the label text and never enter the valor
                        // calculation. This menu has no Negro, Naranja, Amarillo or Blanco branch.
                        if (item.getTitle().equals("Carmelita")) {
                            banda4.setBackgroundColor(Color.parseColor("#690606"));
                            tolerancia = "+/-1%";
                            resultado();
                        }
                        if (item.getTitle().equals("Rojo")) {
                            banda4.setBackgroundColor(Color.parseColor("#f70808"));
                            tolerancia = "+/-2%";
                            resultado();
                        }
                        if (item.getTitle().equals("Verde")) {
                            banda4.setBackgroundColor(Color.parseColor("#47b317"));
                            tolerancia = "+/-0.5%";
                            resultado();
                        }
                        if (item.getTitle().equals("Azul")) {
                            banda4.setBackgroundColor(Color.parseColor("#3e72e9"));
                            tolerancia = "+/-0.25%";
                            resultado();
                        }
                        if (item.getTitle().equals("Violeta")) {
                            banda4.setBackgroundColor(Color.parseColor("#be24d0"));
                            tolerancia = "+/-0.1%";
                            resultado();
                        }
                        if (item.getTitle().equals("Gris")) {
                            banda4.setBackgroundColor(Color.parseColor("#8a8a87"));
                            tolerancia = "+/-0.05%";
                            resultado();
                        }
                        if (item.getTitle().equals("Plateado")) {
                            banda4.setBackgroundColor(Color.parseColor("#deded8"));
                            tolerancia = "+/-10%";
                            resultado();
                        }
                        if (item.getTitle().equals("Dorado")) {
                            banda4.setBackgroundColor(Color.parseColor("#cac106"));
                            tolerancia = "+/-5%";
                            resultado();
                        }
                        return true;
                    }
                });

                popup.show();
            }
        });
    }

    //////////////////////////////////////////////////////////
    //Resultado
    public void resultado() {
        // Scales by 100, rounds to a long and divides by 100.0, which keeps two decimals and
        // removes floating-point residue from the fractional multipliers. The 100.0 literal keeps
        // the division in floating point; an integer 100 would drop the decimals. Example: digits
        // 1 and 2 with Plateado give 12 × 0.01 × 100, rounded to 12, then 0.12.
        valor = Math.round(((digito1 * 10) + digito2) * multiplicador * 100) / 100.0;
        // Uses the same format as the initial text in onCreate: value, unit and tolerance
        // separated by single spaces.
        resultado.setText(valor + " " + unidad + " " + tolerancia);
    }
    //Interfaz
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu, menu);
        // Returning true lets the inflated menu be shown.
        return true;
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == R.id.action_banda5) {
            // The current activity is finished before the new one starts, so this screen is not
            // left behind the five-band screen. The band picks made here are not passed along.
            finish();
            startActivity(new Intent (MainActivity.this, Banda5Activity.class));
        }
        if (id == R.id.action_banda6) {
            // Handled the same way as the five-band choice: this screen closes and the six-band
            // activity replaces it.
            finish();
            startActivity(new Intent (MainActivity.this, Banda6Activity.class));
        }
        if (id == R.id.action_apps) {
            // Parses a fixed store-page address and hands it to whatever app handles viewing a
            // URI. This activity stays open underneath.
            Uri uriUrl = Uri.parse("https://play.google.com/store/apps/developer?id=Example+Studio");
            Intent launchBrowser = new Intent(Intent.ACTION_VIEW, uriUrl);
            startActivity(launchBrowser);
        }


        if (id == R.id.action_privacy) {

            AlertDialog.Builder dialogo1 = new AlertDialog.Builder(this);
            // The dialog is not cancelable, so back and outside taps do not close it; only the OK
            // button does.
            dialogo1.setCancelable(false);
            dialogo1.setTitle("Políticas de Privacidad");


            //Interlineado del mensaje con \n

            dialogo1.setMessage("La presente Política de Privacidad establece los términos en que Resistor Calculator usa y protege la información que es proporcionada por sus usuarios al momento de utilizar la aplicación.\n\n" +

                    "La misma puede estar sujeta a cambios en el futuro por lo que recomendamos su constante consulta para estar al tanto de dichos cambios,si usted dejara de estar de acuerdo con algunos de los términos debe desintalar la aplicación inmediatamente.\n\n" +

                    "Información que es recogida:\n" + "En dependencia de las funcionabilidades que usted utilice nosotros accedemos a distintos tipos de información en el teléfono.\n\n" +

                    "INFORMACIÓN DE TERCEROS\n" + "Esta aplicación pudiera contener enlaces a sitios webs que pudieran ser de su interés.Una vez que usted entre a dichos sitios ya no tenemos control sobre el sitio al que es redirigido y por tanto no somos responsables por la política de privacidad de dichos sitios ni de la protección de su información por terceros.\n\n" +

                    "Como usamos la información\n\n" +

                    "Nuestra aplicación no recopila información alguna que el usuario no este de acuerdo en compartir.\n\n\n" +

                    "Descargo de Responsabilidad:\n\n" +

                    "Bajo ningun concepto Resistor Calculator será responsable de la pérdida de información o uso indebido de la aplicación.\n\n\n" +

                    "Nuestro Equipo se reserva el derecho de actualizar la aplicación si fuera necesario.\n\n\n" +

                    "Última actualización: 26 de marzo de 2018.\n"
            );
            // The OK listener is empty; clicking a dialog button dismisses the dialog by default.
            dialogo1.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialogo, int id) {
                }});

            //Centrar Mensaje
            AlertDialog alertDialog = dialogo1.show();
            // The message view exists only once the dialog is shown, so this lookup has to come
            // after show(). The text is then centred.
            TextView messageText = alertDialog.findViewById(android.R.id.message);
            messageText.setGravity(Gravity.CENTER);

        }
        // Every branch falls through to the superclass, so the returned value comes from the base
        // implementation even for items handled above.
        return super.onOptionsItemSelected(item);
    }

    ////////////////////////////Cerrar Aplicacion//////////////////////////////
    //Pulsar dos veces el boton atras para salir
    @Override
    public void onBackPressed() {
        // The first press raises the count to 1 and only shows a toast. A second press before the
        // reset raises it to 2 and finishes the activity.
        backpress = (backpress + 1);
        if (backpress > 1) {
            this.finish();
        } else {
            Toast.makeText(getApplicationContext(), "Pulse de nuevo para salir.", Toast.LENGTH_SHORT).show();
        }
        // Each press posts its own reset 3000 ms later. Example: a press at 0 s and another at 2 s
        // closes the screen. If the second press comes at 3.5 s, the first reset has already run,
        // so the count is 1 again and the toast shows once more.
        new Handler().postDelayed(new Runnable() {

            @Override
            public void run() {
                backpress = 0;
            }
        }, 3000);
    }
}
