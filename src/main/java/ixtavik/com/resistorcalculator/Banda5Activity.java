/*
 * Runs a five-band resistor colour-code screen: three digit bands, a multiplier band and a
 * tolerance band, each shown as a button that opens a colour popup when tapped. Each colour choice
 * recolours its button, writes one of the shared fields (digito1–3, multiplicador with unidad, or
 * tolerancia) and then calls resultado(), which rebuilds the value label from all of them.
 * onCreate must run first, since it binds the views, seeds the defaults and registers every
 * listener. The options menu switches to the sibling band screens, opens a store page or shows a
 * privacy dialog, and back needs two presses to leave.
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

/**
 * Holds the current band state in plain fields that the popup handlers share; nothing is saved
 * across recreation, so a new instance starts again from the onCreate defaults.
 */
public class Banda5Activity extends AppCompatActivity {

    /**
     * Hundreds digit of the three-digit base; its popup offers only 1–9, so after any pick it is
     * never zero.
     */
    public double digito1;
    public double digito2;
    public double digito3;
    /**
     * Scale applied to the base number so the result reads in the unit held by unidad; each
     * multiplier colour sets both fields together.
     */
    public double multiplicador;
    /**
     * Unit suffix printed after the value; it is changed only alongside multiplicador, never on
     * its own.
     */
    String unidad;
    /**
     * Tolerance text shown after the unit; it never enters the numeric value.
     */
    String tolerancia;
    /**
     * Last computed number shown in the label.
     */
    public double valor;
    TextView resultado;

    /**
     * Digit, multiplier and tolerance buttons; each doubles as the anchor for its popup and as the
     * colour swatch for the current pick.
     */
    Button banda1;
    Button banda2;
    Button banda3;
    Button bandaMultiplicador;
    Button bandaTolerancia;

    /**
     * Banner view found in the layout; it gets a single ad request in onCreate.
     */
    private AdView mAdView;
    /**
     * Count of back presses inside the current reset window; onBackPressed closes the screen once
     * it goes above 1.
     */
    private int backpress = 0;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before any findViewById call below, otherwise those lookups find
        // no views.
        setContentView(R.layout.activity_banda5);

        // Locks the screen to portrait; no band state is saved, so a recreation would reset every
        // band to the defaults set below.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        // The completion callback is empty and the ad request below is built right away, without
        // waiting for it.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {

            }
        });

        mAdView= findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        // The layout ids do not follow band order: button2, button4 and button5 are the three
        // digits, button is the multiplier and button3 is the tolerance.
        banda1 = findViewById(R.id.button2);
        banda2 = findViewById(R.id.button4);
        banda3 = findViewById(R.id.button5);
        bandaMultiplicador = findViewById(R.id.button);
        bandaTolerancia = findViewById(R.id.button3);

        resultado = findViewById(R.id.textView);

       // Defaults match the orange multiplier pair (1.0, "KOhm"): (5×100 + 6×10 + 9) × 1.0 gives
       // the first label "569.0 KOhm +/- 5%".
       digito1 = 5;
       digito2 = 6;
       digito3 = 9;
       multiplicador = 1.0;
       unidad = "KOhm";
       tolerancia = "+/- 5%";
       // Unlike resultado() this skips rounding to hundredths; with the default multiplier of 1.0
       // both give the same number.
       valor = ((digito1*100) + (digito2*10) + digito3) * multiplicador;
        resultado.setText(valor +" "+ unidad + " "+ tolerancia);

        // Each tap builds a fresh PopupMenu anchored to the button, so no popup object outlives
        // one choice.
        banda1.setOnClickListener(new Button.OnClickListener(){

            @Override
            public void onClick(View v) {
                PopupMenu popup = new PopupMenu(Banda5Activity.this,banda1);
                popup.getMenuInflater().inflate(R.menu.menu_color,popup.getMenu());
                popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(MenuItem item) {
                        // Items are matched by their displayed title text, so the menu resource
                        // titles and these literals must agree exactly; a title that matches
                        // nothing changes no field and does not recompute.
                        if(item.getTitle().equals("Carmelita")){
                            banda1.setBackgroundColor(Color.parseColor("#690606"));
                            // menu_color offers no black branch here, so digito1 stays within 1–9.
                            digito1 = 1.0;
                            resultado();
                        }
                        if(item.getTitle().equals("Rojo")){
                            banda1.setBackgroundColor(Color.parseColor("#f70808"));
                            digito1 = 2;
                            resultado();
                        }
                        if(item.getTitle().equals("Naranja")){
                            banda1.setBackgroundColor(Color.parseColor("#ce7628"));
                            digito1 = 3;
                            resultado();
                        }
                        if(item.getTitle().equals("Amarillo")){
                            banda1.setBackgroundColor(Color.parseColor("#eee111"));
                            digito1 = 4;
                            resultado();
                        }
                        if(item.getTitle().equals("Verde")){
                            banda1.setBackgroundColor(Color.parseColor("#47b317"));
                            digito1 = 5;
                            resultado();
                        }
                        if(item.getTitle().equals("Azul")){
                            banda1.setBackgroundColor(Color.parseColor("#3e72e9"));
                            digito1 = 6;
                            resultado();
                        }
                        if(item.getTitle().equals("Violeta")){
                            banda1.setBackgroundColor(Color.parseColor("#be24d0"));
                            digito1 = 7;
                            resultado();
                        }
                        if(item.getTitle().equals("Gris")){
                            banda1.setBackgroundColor(Color.parseColor("#8a8a87"));
                            digito1 = 8;
                            resultado();
                        }
                        if(item.getTitle().equals("Blanco")){
                            banda1.setBackgroundColor(Color.parseColor("#ffffff"));
                            digito1 = 9;
                            resultado();
                        }

                        // Returns true for every item, matched or not, to report the click as
                        // handled.
                        return true;
                    }
                });

                popup.show();
            }

        });

        // The second and third digits share menu_color2, which adds black for 0, so either of them
        // can take 0–9.
        banda2.setOnClickListener(new Button.OnClickListener(){

            @Override
            public void onClick(View v) {
                PopupMenu popup = new PopupMenu(Banda5Activity.this,banda2);
                popup.getMenuInflater().inflate(R.menu.menu_color2,popup.getMenu());
                popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(MenuItem item) {
                        // Black gives 0; for example 5, 0, 9 with the default multiplier yields
                        // (500 + 0 + 9) × 1.0 = 509.0 KOhm.
                        if(item.getTitle().equals("Negro")){
                            banda2.setBackgroundColor(Color.parseColor("#000000"));
                            digito2 = 0.0;
                            resultado();
                        }
                        if(item.getTitle().equals("Carmelita")){
                            banda2.setBackgroundColor(Color.parseColor("#690606"));
                            digito2 = 1;
                            resultado();
                        }
                        if(item.getTitle().equals("Rojo")){
                            banda2.setBackgroundColor(Color.parseColor("#f70808"));
                            digito2 = 2;
                            resultado();
                        }
                        if(item.getTitle().equals("Naranja")){
                            banda2.setBackgroundColor(Color.parseColor("#ce7628"));
                            digito2 = 3;
                            resultado();
                        }
                        if(item.getTitle().equals("Amarillo")){
                            banda2.setBackgroundColor(Color.parseColor("#eee111"));
                            digito2 = 4;
                            resultado();
                        }
                        if(item.getTitle().equals("Verde")){
                            banda2.setBackgroundColor(Color.parseColor("#47b317"));
                            digito2 = 5;
                            resultado();
                        }
                        if(item.getTitle().equals("Azul")){
                            banda2.setBackgroundColor(Color.parseColor("#3e72e9"));
                            digito2 = 6;
                            resultado();
                        }
                        if(item.getTitle().equals("Violeta")){
                            banda2.setBackgroundColor(Color.parseColor("#be24d0"));
                            digito2 = 7;
                            resultado();
                        }
                        if(item.getTitle().equals("Gris")){
                            banda2.setBackgroundColor(Color.parseColor("#8a8a87"));
                            digito2 = 8;
                            resultado();
                        }
                        if(item.getTitle().equals("Blanco")){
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

        // Same colour-to-digit table as the second band, but it writes digito3, the units digit of
        // the base.
        banda3.setOnClickListener(new Button.OnClickListener(){

            @Override
            public void onClick(View v) {
                PopupMenu popup = new PopupMenu(Banda5Activity.this,banda3);
                popup.getMenuInflater().inflate(R.menu.menu_color2,popup.getMenu());
                popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(MenuItem item) {
                        if(item.getTitle().equals("Negro")){
                            banda3.setBackgroundColor(Color.parseColor("#000000"));
                            digito3 = 0.0;
                            resultado();
                        }
                        if(item.getTitle().equals("Carmelita")){
                            banda3.setBackgroundColor(Color.parseColor("#690606"));
                            digito3 = 1;
                            resultado();
                        }
                        if(item.getTitle().equals("Rojo")){
                            banda3.setBackgroundColor(Color.parseColor("#f70808"));
                            digito3 = 2;
                            resultado();
                        }
                        if(item.getTitle().equals("Naranja")){
                            banda3.setBackgroundColor(Color.parseColor("#ce7628"));
                            digito3 = 3;
                            resultado();
                        }
                        if(item.getTitle().equals("Amarillo")){
                            banda3.setBackgroundColor(Color.parseColor("#eee111"));
                            digito3 = 4;
                            resultado();
                        }
                        if(item.getTitle().equals("Verde")){
                            banda3.setBackgroundColor(Color.parseColor("#47b317"));
                            digito3 = 5;
                            resultado();
                        }
                        if(item.getTitle().equals("Azul")){
                            banda3.setBackgroundColor(Color.parseColor("#3e72e9"));
                            digito3 = 6;
                            resultado();
                        }
                        if(item.getTitle().equals("Violeta")){
                            banda3.setBackgroundColor(Color.parseColor("#be24d0"));
                            digito3 = 7;
                            resultado();
                        }
                        if(item.getTitle().equals("Gris")){
                            banda3.setBackgroundColor(Color.parseColor("#8a8a87"));
                            digito3 = 8;
                            resultado();
                        }
                        if(item.getTitle().equals("Blanco")){
                            banda3.setBackgroundColor(Color.parseColor("#ffffff"));
                            digito3 = 9;
                            resultado();
                        }

                        return true;
                    }
                });

                popup.show();
            }

        });

        // The multiplier menu sets a scale and a unit together, so the label stays in Ohm, KOhm or
        // MOhm instead of printing raw ohms.
        bandaMultiplicador.setOnClickListener(new Button.OnClickListener(){

            @Override
            public void onClick(View v) {
                PopupMenu popup = new PopupMenu(Banda5Activity.this,bandaMultiplicador);
                popup.getMenuInflater().inflate(R.menu.menu_color3,popup.getMenu());
                popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(MenuItem item) {
                        // Black leaves the base unscaled in ohms: 5, 6, 9 gives 569.0 Ohm.
                        if(item.getTitle().equals("Negro")){
                            bandaMultiplicador.setBackgroundColor(Color.parseColor("#000000"));
                            multiplicador = 1.0;
                            unidad = "Ohm";
                            resultado();
                        }
                        if(item.getTitle().equals("Carmelita")){
                            bandaMultiplicador.setBackgroundColor(Color.parseColor("#690606"));
                            // Brown is ×10 ohms shown in KOhm: 569 × 0.01 = 5.69 KOhm, which is
                            // 5690 ohms.
                            multiplicador = 0.01;
                            unidad = "KOhm";
                            resultado();
                        }
                        if(item.getTitle().equals("Rojo")){
                            bandaMultiplicador.setBackgroundColor(Color.parseColor("#f70808"));
                            // Red gives 569 × 0.1 = 56.9 KOhm, which is 56 900 ohms, one more
                            // power of ten than brown.
                            multiplicador = 0.1;
                            unidad = "KOhm";
                            resultado();
                        }
                        if(item.getTitle().equals("Naranja")){
                            bandaMultiplicador.setBackgroundColor(Color.parseColor("#ce7628"));
                            multiplicador = 1.0;
                            unidad = "KOhm";
                            resultado();
                        }
                        if(item.getTitle().equals("Amarillo")){
                            bandaMultiplicador.setBackgroundColor(Color.parseColor("#eee111"));
                            // Yellow moves to MOhm: 569 × 0.01 = 5.69 MOhm, which continues the
                            // ladder from orange's 569.0 KOhm.
                            multiplicador = 0.01;
                            unidad = "MOhm";
                            resultado();
                        }
                        if(item.getTitle().equals("Verde")){
                            bandaMultiplicador.setBackgroundColor(Color.parseColor("#47b317"));
                            multiplicador = 0.1;
                            unidad = "MOhm";
                            resultado();
                        }
                        if(item.getTitle().equals("Azul")){
                            bandaMultiplicador.setBackgroundColor(Color.parseColor("#3e72e9"));
                            multiplicador = 1.0;
                            unidad = "MOhm";
                            resultado();
                        }
                        if(item.getTitle().equals("Violeta")){
                            bandaMultiplicador.setBackgroundColor(Color.parseColor("#be24d0"));
                            // Violet is the only multiplier above 1.0: 569 × 10.0 = 5690.0 MOhm;
                            // the largest base, 999, gives 9990.0.
                            multiplicador = 10.0;
                            unidad = "MOhm";
                            resultado();
                        }
                        // Silver and gold divide the base while staying in ohms: 569 × 0.01 = 5.69
                        // Ohm and 569 × 0.1 = 56.9 Ohm.
                        if(item.getTitle().equals("Plateado")){
                            bandaMultiplicador.setBackgroundColor(Color.parseColor("#deded8"));
                            multiplicador = 0.01;
                            unidad = "Ohm";
                            resultado();
                        }
                        if(item.getTitle().equals("Dorado")){
                            bandaMultiplicador.setBackgroundColor(Color.parseColor("#cac106"));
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

        // Tolerance colours change only the text suffix; valor is still recomputed, but with the
        // same digits and multiplier it comes out unchanged.
        bandaTolerancia.setOnClickListener(new Button.OnClickListener(){

            @Override
            public void onClick(View v) {
                PopupMenu popup = new PopupMenu(Banda5Activity.this,bandaTolerancia);
                popup.getMenuInflater().inflate(R.menu.menu_color4,popup.getMenu());
                popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(MenuItem item) {
                        // Each branch writes a fixed label string; these strings have no space
                        // after "+/-", while the onCreate default has one.
                        if(item.getTitle().equals("Carmelita")){
                            bandaTolerancia.setBackgroundColor(Color.parseColor("#690606"));
                            tolerancia = "+/-1%";
                            resultado();
                        }
                        if(item.getTitle().equals("Rojo")){
                            bandaTolerancia.setBackgroundColor(Color.parseColor("#f70808"));
                            tolerancia = "+/-2%";
                            resultado();
                        }
                        if(item.getTitle().equals("Verde")){
                            bandaTolerancia.setBackgroundColor(Color.parseColor("#47b317"));
                            tolerancia = "+/-0.5%";
                            resultado();
                        }
                        if(item.getTitle().equals("Azul")){
                            bandaTolerancia.setBackgroundColor(Color.parseColor("#3e72e9"));
                            tolerancia = "+/-0.25%";
                            resultado();
                        }
                        if(item.getTitle().equals("Violeta")){
                            bandaTolerancia.setBackgroundColor(Color.parseColor("#be24d0"));
                            tolerancia = "+/-0.1%";
                            resultado();
                        }
                        if(item.getTitle().equals("Gris")){
                            bandaTolerancia.setBackgroundColor(Color.parseColor("#8a8a87"));
                            tolerancia = "+/-0.05%";
                            resultado();
                        }
                        if(item.getTitle().equals("Plateado")){
                            bandaTolerancia.setBackgroundColor(Color.parseColor("#deded8"));
                            tolerancia = "+/-10%";
                            resultado();
                        }
                        if(item.getTitle().equals("Dorado")){
                            bandaTolerancia.setBackgroundColor(Color.parseColor("#cac106"));
                            tolerancia = "+/-5%";
                            resultado();
                        }

                        // As in the other popups, every item reports as handled whether or not a
                        // branch matched.
                        return true;
                    }
                });

                popup.show();
            }

        });

    }

    /**
     * Recomputes the value from all five fields and rewrites the label. Every handler calls this
     * after changing a field, and the formula must give the same value as the one in onCreate,
     * which sets the first text. For example, 5, 6, 9 with 1.0 gives (500 + 60 + 9) × 1.0 = 569.0.
     */
    public void resultado(){
        // Math.round gives a long, so dividing by 100.0 brings the result back to a double; the
        // rounding is half-up at the hundredths place, and even the largest result, 999 × 10.0 ×
        // 100, is far inside the long range.
        valor = Math.round(((digito1*100) + (digito2*10) + digito3) * multiplicador * 100) / 100.0;
        // The double is concatenated through Double.toString, so whole values show as "569.0". It is
        // rounded to hundredths first, so the 0.01 and 0.1 multipliers print no binary rounding digits.
        resultado.setText(valor +" "+ unidad + " "+ tolerancia);
    }

    /**
     * Returning true makes the inflated menu show; the ids handled below come from this menu
     * resource.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // The branches are separate ifs rather than an else chain, but each compares the same id,
        // so at most one of them runs.
        int id = item.getItemId();

        // finish() only marks this screen to close; the startActivity call after it still runs, so
        // the user lands on the four-band screen and back does not return here.
        if (id == R.id.action_banda4) {
            finish();
            Intent i = new Intent(this, MainActivity.class);
            startActivity(i);
        }

        // Same pattern for the six-band screen: this one is closed and the other started.
        if (id == R.id.action_banda6) {
            finish();
            Intent i = new Intent(this, Banda6Activity.class);
            startActivity(i);
        }

        // An ACTION_VIEW intent on a web URI lets the system pick a handler, so this screen stays
        // open underneath it.
        if (id == R.id.action_apps) {
            Uri uri = Uri.parse("https://play.google.com/store/apps/details?id=com.example.calculadora");
            Intent i = new Intent(Intent.ACTION_VIEW,uri);
            startActivity(i);
        }

        if(id == R.id.action_privacy){
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            // With cancel turned off, only the OK button closes the dialog; its listener is empty
            // because a button click closes the dialog on its own.
            builder.setCancelable(false);
            builder.setTitle("Políticas de Privacidad");
            builder.setMessage("La presente Política de Privacidad establece los términos en que Resistor Calculator usa y protege la información que es proporcionada por sus usuarios al momento de utilizar la aplicación.\n" +

                    "\n" +
                    "La misma puede estar sujeta a cambios en el futuro por lo que recomendamos su constante consulta para estar al tanto de dichos cambios,si usted dejara de estar de acuerdo con algunos de los términos debe desintalar la aplicación inmediatamente.\n"+

                    "\n" +
                    "Información que es recogida:\n"+
                    "En dependencia de las funcionabilidades que usted utilice nosotros accedemos a distintos tipos de información en el teléfono.\n" +

                    "\n" +
                    "INFORMACIÓN DE TERCEROS\n"+
                    "Esta aplicación pudiera contener enlaces a sitios webs que pudieran ser de su interés.Una vez que usted entre a dichos sitios ya no tenemos control sobre el sitio al que es redirigido y por tanto no somos responsables por la política de privacidad de dichos sitios ni de la protección de su información por terceros.\n" +

                    "\n" +
                    "Como usamos la información\n" +
                    "\n" +
                    "Nuestra aplicación no recopila información alguna que el usuario no este de acuerdo en compartir.\n" +
                    "\n" +
                    "\n" +
                    "Descargo de Responsabilidad:\n" +
                    "\n" +
                    "Bajo ningun concepto Resistor Calculator será responsable de la pérdida de información o uso indebido de la aplicación.\n" +
                    "\n" +
                    "\n" +
                    "Nuestro Equipo se reserva el derecho de actualizar la aplicación si fuera necesario.\n" +
                    "\n" +
                    "\n" +
                    "Última actualización: 26 de marzo de 2018.\n");
            builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                }
            });

            // The message view is looked up only after show(), because the dialog's views do not
            // exist before that, and the text is then centred.
            AlertDialog alertDialog = builder.show();
            TextView messageText = alertDialog.findViewById(android.R.id.message);
            messageText.setGravity(Gravity.CENTER);
        }

        // Every path, handled or not, also passes the item to the superclass and returns its
        // result.
        return super.onOptionsItemSelected(item);
    }

    /**
     * Never calls super.onBackPressed, so the default back action is skipped and this screen
     * closes only through finish().
     */
    @Override
    public void onBackPressed() {

        // A second press within 3 seconds closes the activity
        backpress = (backpress + 1);
        // First press: 0 becomes 1, so only the toast shows; a second press before the reset makes
        // it 2 and closes the screen.
        if (backpress > 1) {
            finish();

        } else {
            Toast.makeText(getApplicationContext(), "Pulse de nuevo para salir.", Toast.LENGTH_SHORT).show();
        }
        // Each press schedules its own reset 3000 ms later on the main thread's Handler; for
        // example, presses at 0 s and 4 s both show the toast, because the first reset at 3 s has
        // already set the count back to 0.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                backpress = 0;
            }
        }, 3000);

    }

}
