/*
 * Holds one edition page built from a DOM node and manages its local files: PDF, preview image,
 * low-resolution image and geometry XML, named from page number and Timone_old.versione. savePDF
 * must run first, because it sets absPDF, pathPreview, nomeFile, pwd and activity, which the
 * preview, PDF-check and hit-test methods read. Geometry XML is fetched by getXMLGeometrie(true),
 * then parsed by leggiGeometrie into clickable areas that CercaGeometria tests against touches.
 */
package taldalor.timone.pagine;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;

import taldalor.flipper.zoom.ZoomLayout;
import taldalor.timone.Timone_old;
import taldalor.utility.EConfig;
import taldalor.utility.Utility;

import it.taldelix.android.Constants;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Vector;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

public class Pagina {

	String pdf = "";
	public String absPDF = "";
	public String xml;
	public String sezione;
	public String sezioneID;
	public String primapgsezione;
	public String preview;
	public String nomeFile_low;
	public Vector<Geometria> geometrie;
	
	public Activity activity;
	
	public String nomeFile;
	public String pwd;
	public int nPagina;
	public double vWidth, vHeight;
	/**
	 * Every field starts as a single space rather than null.
	 */
	public class OneArticolo {
		public String titolo=" ";
		public String testo=" ";
		public String sottotitolo=" ";
		public String foto=" ";
		public String pubbicita=" ";
		public String sommariotesto=" ";
		public String sommariotitolo=" ";
		public String occhiello=" ";
		public String grafico=" ";
		public String firma=" ";
		public String id=" ";
		public String issue=" ";
		public String edizione=" ";
		public String edizione_descr=" ";
		public String ref=" ";
		public String sezione=" ";
		public String issue_descr=" ";
		public String sezione_descr=" ";
		public String testata=" ";
		public String testata_descr=" ";
		public String shared_id=" ";
		
	}
	
	
	/**
	 * Requires numeric pgnum, vWidth and vHeight attributes and pdf, xml and thumb children,
	 * otherwise it throws.
	 */
	public Pagina(Node nNode) {
		Element n = (Element)nNode;
		nPagina = Integer.parseInt(n.getAttribute("pgnum"));
		pdf = n.getElementsByTagName("pdf").item(0).getTextContent();
		xml = n.getElementsByTagName("xml").item(0).getTextContent();
		sezione = n.getAttribute("sezione");
		sezioneID = n.getAttribute("sezioneId");
		primapgsezione = n.getAttribute("primapgsez");
		preview = n.getElementsByTagName("thumb").item(0).getTextContent();
		vWidth=  Double.parseDouble(n.getAttribute("vWidth"));
		vHeight=  Double.parseDouble(n.getAttribute("vHeight"));
	}

	public boolean savePDF(Activity act, boolean altzero) {
		activity = act;		
		// scarico il PDF nella cartella della versione
		String path = Timone_old.getFolder();		
		File dir = new File(path);
		if (!dir.exists())dir.mkdirs();

		String filePDF = path + "/" + nPagina + "_" + Timone_old.versione  + ".pdf";
		pathPreview = path + "/" + nPagina + "_" + Timone_old.versione + ".jpg";
		absPDF = filePDF;
		
		// For a pdf path ending in "X_Y_Z.pdf", nomeFile becomes "X_Y_Z" and the password input
		// "X_Y_PDF_PASSWORD_SALT"; a name without an underscore throws.
		String strings[] = pdf.split("/");
		String part1 = strings[strings.length-1].replace(".pdf", "");
		String part2 = part1.split("_")[0]+"_"+part1.split("_")[1]+"_PDF_PASSWORD_SALT";
		nomeFile = part1;   
				
		
			
		// estraggo la password dal nome del file
		createPassword(part2);
		
		boolean esito = true;
		
		// With altzero false nothing is downloaded and the result is true, but paths and password
		// are still set.
		if (altzero) esito = CreaFile(filePDF, pdf);
			return esito;
	}
	

	
	public boolean esistePDF() {
		File f = new File(absPDF);
		if (f.exists()&&f.length()>0) {
			return true;
		} else {
			return false;
		}
	}
	
	public boolean esisteLOW() {
		String fileJPEG = Timone_old.getFolder() + "IMG/" + nomeFile_low + ".jpg"; 
		File f = new File(fileJPEG);
		if (f.exists()&&f.length()>0) {
			return true;
		} else {
			return false;
		}
	}
	
	public String pathPreview;
	public String scaricaPreview(boolean altzero) {
		File f = new File(pathPreview);
		// An empty file is deleted first, because CreaFile skips any path that exists. The loop
		// ends on a failed download or after one try when altzero is true; otherwise it retries
		// until the file has content.
		while (f.length()==0) {
			// se esiste eliminabile
			if(f.exists()) f.delete();
			// scarico il file; a failed download ends the loop
			if (!CreaFile(pathPreview, preview)) break;
			
			if (altzero) break;
				
		}
		return f.getAbsolutePath();
	}
	
	public boolean esistePreview() {
		File f = new File(pathPreview);
		if (f.exists()&&f.length()>0) {
			return true;
		} else {
			return false;
		}
	}
	
	
	private void createPassword(String pass){
		String crypted = pass;
		 MessageDigest digest;
		 try {
		     digest = java.security.MessageDigest.getInstance("MD5");
		     digest.reset();
		     // Uses the platform default charset to turn the string into bytes.
		     digest.update(pass.getBytes());
		     byte messageDigest[] = digest.digest();
		     // Create Hex String
		     BigInteger number = new BigInteger(1, messageDigest );
		     crypted = number.toString(16);	
		     
		     // BigInteger drops leading zero digits, so the hex is left-padded back to the full 32
		     // characters; if MD5 is unavailable pwd stays the plain input.
		     while (crypted.length()<32)
		    	 crypted = "0" + crypted;
		     
		 } 
		 catch (NoSuchAlgorithmException e) {}
		
		pwd = crypted;
		
		
	}


	
	public synchronized Bitmap getBitmap() {
		try {
			// leggo il file
			File f = new File(Timone_old.getFolder() + "/IMG/" + nomeFile_low + ".jpg");
	
			if (f.exists()) {
				return BitmapFactory.decodeFile(f.getAbsolutePath());
			} else {
			return null;
			}
		} catch  (OutOfMemoryError err) {
			return null;
		}
	}


	// Bitmap a risoluzione x
	public synchronized Bitmap getBitmap(Rect r, float scale, Rect fori) {
		Bitmap s=null;
		try {
			
			float altezza = ((scale*fori.height()));
			float massima = EConfig.MAX_HEIGHT_PATCH;
			if (altezza>massima) {
				int higher = EConfig.MAX_HEIGHT_PATCH/fori.height();
			}
		} catch (Exception e) {
		} catch  (OutOfMemoryError err) {
			return null;
		}
		return s;
	}
	
	
	/**
	 * An existing file counts as success without a download; otherwise the relative url is
	 * resolved against Constants.URL_DEPLOY.
	 */
	private boolean CreaFile(String path, String url) {
		File flie = new File(path);
		boolean b = true;
		if (!flie.exists()) {
			String source = Constants.URL_DEPLOY + url;
			b = Utility.Download(path, source);
		};
		return b;
	}

	
	
	
	
	
	
	
	
	
	
	
	public void CercaGeometria(float x, float y, ZoomLayout zoom) {
		if (geometrie==null) return;
		
		// Areas are tested in list order and only the first containing one opens, using the
		// activity stored by savePDF.
		for (Geometria pg : geometrie) {
				 if (pg.getRect().contains((int)x,(int)y)) {
					// apro l'articolo			
					 pg.apriArticolo(activity, zoom);
					 return;	
				 }
			}			
	}
	
	
	 public File getXMLGeometrie(boolean scarica) {				 
			File f = new File(Timone_old.getFolder() + "/"  + nPagina + "_" + Timone_old.versione + ".xml");
			try {
				// Downloads only when allowed and the file is absent; an existing file is returned
				// unchanged.
				if (!f.exists() && scarica) {
					String source_xml = Timone_old.getXML(Constants.URL_DEPLOY + xml);
					BufferedWriter bufferedWriter = null;
					try {
					 bufferedWriter = new BufferedWriter(new FileWriter(f));
			         bufferedWriter.write(source_xml);
					} finally {
						if (bufferedWriter != null) bufferedWriter.close();
					}
				    return f;
				}
				
				if (!f.exists()) {
					return null;
				} 					 
			 } catch(IOException e) {
				 // A write error deletes the possibly partial file so esisteXMLGeometrie will not
				 // report it as present.
				 f.delete();
				 return null;
			 }
			return f;
		} 
	
	
	public boolean esisteXMLGeometrie() {
		File f = new File(Timone_old.getFolder() + "/"  + nPagina + "_" + Timone_old.versione + ".xml");
		return f.exists();
	}
	
	
	public void leggiGeometrie() {
		// The list is replaced even when no file exists, so callers get an empty list rather than
		// stale areas.
		geometrie = new Vector<Geometria>();
		
		// Never downloads here; the XML must already be on disk.
		File f = getXMLGeometrie(false);
		if (f!=null) {	
			DocumentBuilderFactory dbFactory = DocumentBuilderFactory.newInstance();
			try {
				DocumentBuilder dBuilder;
				dBuilder = dbFactory.newDocumentBuilder();
				Document doc = dBuilder.parse(f);
				NodeList listaG = doc.getElementsByTagName("Lista");
				for (int i=0; i<listaG.getLength(); i++) {
					Element mm = (Element) listaG.item(i);
					// Keeps only areas above 2% of the page on both sides: height 0.015 gives 1.5,
					// which is not above 2, so it is dropped. A parse error stops the loop,
					// keeping the areas read so far.
					Geometria gg = Geometria.parseGeometria(mm);
					// FILTRO LE AREE MOLTO PICCOLE
					if ((gg.getH()*100.0)>2.0&&(gg.getW()*100.0)>2.0) {
						
						geometrie.add(gg);
					}
				}
			} catch (SAXException e) {
			} catch (IOException e) {
			} catch (ParserConfigurationException e) {				
			}
		}
	}

	
		
	
}
