/*
 * Turns enrichment entries (photo galleries, links, videos) from an XML file into page overlays.
 * caricaArrichimenti parses the file into per-page lists keyed by page number, and each
 * constructor call downloads that entry's icon. ridimensionaArricchimenti converts fractional
 * positions to pixels, and disegnaArrichimenti draws each icon and records its hit rectangle in
 * selezione. checkClick hit-tests a touch against those rectangles and opens the matching screen,
 * so an icon can only be hit after it has been drawn. All lookups go through the shared table
 * SfogliatoreFragment.timone.arrichimenti.
 */
package taldalor.timone.pagine;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Point;
import android.graphics.Rect;
import android.view.Display;

import taldalor.flipper.SfogliatoreFragment;
import taldalor.flipper.zoom.ZoomLayout;
import taldalor.timone.Timone_old;
import taldalor.timone.pagine.arricchimenti.Gallery_Activity;
import taldalor.timone.pagine.arricchimenti.GlobalArricchimenti;
import taldalor.timone.pagine.arricchimenti.XMLHandlerArricch;
import taldalor.utility.Utility;

import it.taldelix.android.activities.BrowserActivity;
import it.taldelix.android.activities.R;
import it.taldelix.android.model.User;
import it.taldelix.android.views.Dialogs;

import java.io.File;
import java.io.IOException;
import java.io.Serializable;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Hashtable;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

public class Arrichimento implements Serializable {

	public static final String LINK = "LINK";
	public static final String FOTO = "PHOTOS";
	public static final String VIDEO = "VIDEO";
	public int npagina = -1;
	private int id;

	/**
	 * left, top, width and height are fractions of the page read from XML; x, y, w and h are the
	 * same values in pixels, filled only by ridimensionaArricchimenti.
	 */
	public double x,y,w,h,top,left,width,height;
	public String urlIcona, codiceIcona, tipo;
	public Rect selezione = null;
	/**
	 * Maps an icon code to its local PNG path; an entry exists only when the icon path passed the
	 * folder check in donwloadIcon.
	 */
	private HashMap<String, String> icone = new HashMap<String,String>();

	public Element elemento;
	
	/**
	 * Needs numeric id, width, height, top, left and pagina attributes and an icon_path child;
	 * otherwise parsing throws. Building an entry also starts its icon download.
	 */
	public Arrichimento(Element el) {
		id = Integer.parseInt(el.getAttribute("id"));
		width = Double.parseDouble(el.getAttribute("width"));		 
		height = Double.parseDouble(el.getAttribute("height"));	
		top = Double.parseDouble(el.getAttribute("top"));
		left = Double.parseDouble(el.getAttribute("left"));
		npagina = Integer.parseInt(el.getAttribute("pagina"));
		tipo = el.getAttribute("tipo");		
		Element s = (Element) el.getElementsByTagName("icon_path").item(0);
		urlIcona = s.getTextContent();
		codiceIcona = s.getAttribute("codice");
		donwloadIcon(urlIcona, codiceIcona);
		this.elemento = el;
	}
	

	private static final long serialVersionUID = 1018438150396911400L;

	private void donwloadIcon(String path, String codice) {	
		File dirPB = new File(Timone_old.getFolder() + "icons/");		
		if (!dirPB.exists()) dirPB.mkdirs();
		String nome_file = dirPB.getAbsolutePath() + "/" + codice + ".png";
		// The code becomes part of a file name, so a code that resolves outside the icons folder
		// (for example one containing "../") is dropped: it is neither recorded nor downloaded.
		if (!staInCartella(dirPB, new File(nome_file))) return;
		
		icone.put(codice, nome_file);
		Utility.Download(nome_file, path);		
	}

	private static boolean staInCartella(File dir, File file) {
		try {
			// The separator is appended so a sibling folder whose name merely begins with "icons"
			// does not pass the prefix test.
			String base = dir.getCanonicalPath() + File.separator;
			return file.getCanonicalPath().startsWith(base);
		} catch (IOException e) {
			return false;
		}
	}
	
	public Bitmap getBitmap() {
		// All three known types decode the same cached icon; any other type has no icon and is
		// skipped when drawing.
		if (tipo.equals(FOTO)) return BitmapFactory.decodeFile(icone.get(codiceIcona));
		else if (tipo.equals(VIDEO)) return BitmapFactory.decodeFile(icone.get(codiceIcona));
		else if (tipo.equals(LINK)) return BitmapFactory.decodeFile(icone.get(codiceIcona));
		else return null;
	}

	
	public static Hashtable<Integer, ArrayList<Arrichimento>> caricaArrichimenti() {
		DocumentBuilderFactory dbFactory = DocumentBuilderFactory.newInstance();
		Hashtable<Integer,ArrayList<Arrichimento>> ht = new Hashtable<Integer,ArrayList<Arrichimento>>();
		try {
			DocumentBuilder dBuilder = dbFactory.newDocumentBuilder();		
			File fXmlFile = new File(Timone_old.pathArrichimenti);
			Document doc = dBuilder.parse(fXmlFile);
			NodeList ll = doc.getElementsByTagName("arricchimento_pagina");
			ArrayList<Arrichimento> arrichimenti = new ArrayList<Arrichimento>();
			// Entries are grouped by runs of equal page numbers in document order. For pages
			// 1,1,2: the first entry differs from 0 but the list is empty, so nothing is stored;
			// the third entry stores [a,b] under 1; the final put stores [c] under 2. A later
			// non-adjacent run for the same page replaces the earlier list.
			int npag = 0;
			for (int i=0; i<ll.getLength(); i++) {
				Arrichimento a = new Arrichimento((Element) ll.item(i));
				
				if (npag!=a.npagina) {
					if (arrichimenti.size()!=0) ht.put(npag, arrichimenti);
					arrichimenti = new ArrayList<Arrichimento>();
				}
				
				arrichimenti.add(a);
				npag=a.npagina;
				
			}
			// the last page's group is stored here
			if (arrichimenti.size()!=0) ht.put(npag, arrichimenti);
			
		} catch (ParserConfigurationException e) {
			// Any parse or read failure yields null instead of a partial table, and callers treat
			// null as no enrichments.
			return null;
		} catch (SAXException e) {
			return null;
		} catch (IOException e) {
			return null;
		}		
		
		return ht;
	}

	public static void ridimensionaArricchimenti(int npag, int x_size, int y_size) {
		
		if (SfogliatoreFragment.timone.arrichimenti==null)
			return;
		
		ArrayList<Arrichimento> arrichimenti = SfogliatoreFragment.timone.arrichimenti.get(npag);
		
		if (arrichimenti==null)
			return;
		
		for (Arrichimento a : arrichimenti) {
			// Fractions scale to pixels and are truncated: left 0.25 on an 800-pixel page gives x
			// = 200.
			a.x = (int) (a.left*x_size);  
			a.y = (int) (a.top*y_size);
			a.w = (int) (a.width*x_size);
			a.h = (int) (a.height*y_size);
		}
		
	}
	
	
	public static void disegnaArrichimenti(Point dimensioni, int pagina, Canvas c, double scale) {
		try {
			if (SfogliatoreFragment.timone.arrichimenti==null)
				return;
			
			if (SfogliatoreFragment.timone.arrichimenti.get(pagina)==null)
				return;
			
			for (Arrichimento a : 	SfogliatoreFragment.timone.arrichimenti.get(pagina)) {
				int sizeIcona;
				Display display = SfogliatoreFragment.sfogliatore.getActivity().getWindowManager().getDefaultDisplay();
				// Icons are 100 pixels square when either display side exceeds 1400 pixels,
				// otherwise 50; the square starts at the scaled position plus the page offset.
				if(display.getWidth() > 1400 || display.getHeight() > 1400 ){
					sizeIcona = 100;
				}else{
					sizeIcona = 50;
				}
				// This rectangle is what cercaArricchimento hit-tests, so it must be set by
				// drawing before a touch can match.
				a.selezione = new Rect((int) (a.x) + dimensioni.x, (int) (a.y) + dimensioni.y,(int) (a.x + sizeIcona) + dimensioni.x,(int) (a.y + sizeIcona) + dimensioni.y);				
				Bitmap icona = a.getBitmap();
				if (icona != null) c.drawBitmap(icona, null, a.selezione, null);
				
				
			}	
		} catch (Exception ex) {}
	}

	/**
	 * npag is zero-based while npagina is one-based, so npag 3 matches entries of page 4; every
	 * page list is scanned and the first containing rectangle wins.
	 */
	public static Arrichimento cercaArricchimento(float x, float y, int npag) {
		
		Hashtable<Integer,ArrayList<Arrichimento>> all_arrichimenti =  SfogliatoreFragment.timone.arrichimenti;
		
		if (all_arrichimenti==null)
			return null;
		
		Enumeration<Integer> enumerator = all_arrichimenti.keys();				
		while(enumerator.hasMoreElements()) {
			ArrayList<Arrichimento> arrichimenti = all_arrichimenti.get(enumerator.nextElement());	
		for (Arrichimento a : arrichimenti) 
			if (a!=null && a.selezione != null)
				if (a.npagina==npag+1 && a.selezione.contains((int)x,(int)y)) 
					return a; 		
		}
		return null;			
	}
	
	
	/**
	 * The lookup key is the page number as stored by caricaArrichimenti, i.e. the npagina value.
	 */
	public static Arrichimento cercaArricchimento(int npag, int id) {
		
		ArrayList<Arrichimento> arrichimenti =  SfogliatoreFragment.timone.arrichimenti.get(npag);
		
		for (Arrichimento a : arrichimenti) 
			if (a!=null)
				if (a.id == id) 
					return a;	
		
		return null;
	}


	// Funzione chiamata alla pressione tocco
	public static boolean checkClick(float x, float y, ZoomLayout zoom) {
		
		// In two-page mode a touch at or right of the centre line belongs to the right-hand page,
		// position + 1.
		int position = 0;
		
		if (!zoom.isSinglePage && !(x<zoom.centro.x))
			position=zoom.position+1;
		 else 
			position=zoom.position;
		 
		Arrichimento a = cercaArricchimento(x,y,position);
		Activity act = zoom.mActivity; 
		if (a!=null) {
				
			if (a.tipo.equals(Arrichimento.FOTO)) {
				Utility.showProgressDialog(act);
				refreshZoom(zoom);	
			
				Intent intent = new Intent(act, Gallery_Activity.class);
				intent.putExtra("nPagina", a.npagina);
				intent.putExtra("id",a.id);
				// The gallery receives the page number and id, matching the key and id that
				// cercaArricchimento(int, int) expects.
				act.startActivity(intent);  
			} 
			else if (a.tipo.equals(Arrichimento.LINK)) {
						
				if (User.getInstance().isAppOnline()) {
					refreshZoom(zoom);
					Element link = (Element) a.elemento.getElementsByTagName("url").item(0);
					String url = link.getTextContent();
					Intent intent = new Intent(act, BrowserActivity.class);
					intent.putExtra("BROWSER_URL", url);
					intent.putExtra("BROWSER_TESTATA", "S24");
					intent.putExtra("BROWSER_NEEDS_LOGIN", true);
					act.startActivity(intent);				
				} 
				else Dialogs.showGenericErrorDialog(act, R.string.error, R.string.error_not_connected);		
			}
			else if (a.tipo.equals(Arrichimento.VIDEO)) {
				Utility.showProgressDialog(act);
				refreshZoom(zoom);	
				
			}
			// Returns true for any hit, even when the link cannot open offline, so the touch
			// counts as consumed.
			return true;
		}
		return false;
	}

	public static void refreshZoom(ZoomLayout zoom) {
		// Frees the zoom patch bitmaps before re-enabling zoom and redrawing.
		if (zoom.patch!=null)zoom.patch.recycle();
		if (zoom.patch2!=null)zoom.patch2.recycle();
		
		ZoomLayout.enable(true);
		zoom.refresh();
	}


	public static void parseArricchimenti(String file) {	
		
		// reset prima di riprendere quelli sul disco
		GlobalArricchimenti.arricch = null;				
     	XMLHandlerArricch gestoreXML = new XMLHandlerArricch();
		SAXParser parser=null;
		SAXParserFactory parserFactory = SAXParserFactory.newInstance();
		
		try {
			parser = parserFactory.newSAXParser();
			
		} 
		catch(ParserConfigurationException e) {
			
		} 
		catch(SAXException e) {
			
		} 
		

		 // Any failure is swallowed, including a null parser left by a failed factory, so a bad
		 // file leaves GlobalArricchimenti.arricch in whatever state the handler reached.
		 try {
			 parser.parse(new InputSource(new StringReader(Utility.getStringFromFile(file))),gestoreXML);
		 }
		 catch (Exception e) {
			
		
		 }
		 
	}
}
