package taldalor.timone;

import java.io.File;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Timone della versione precedente dell'app (Timone.xml nella cartella della copia). Il Downloader
 * ne legge versione e numero di pagine per recuperare i file già scaricati con i vecchi nomi.
 */
public class Timone_old {

	private String version;
	private int nPagine;

	/**
	 * Legge versione e pagine da folder + "Timone.xml".
	 *
	 * @return false se il file manca, non si legge o non ha pagine.
	 */
	public boolean loadBaseInfoTimone(String folder) {
		File timoneFile = new File(folder + "Timone.xml");
		if (!timoneFile.exists()) return false;

		try {
			DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
			NodeList pagine = dbf.newDocumentBuilder().parse(timoneFile).getElementsByTagName("pagina");
			if (pagine.getLength() == 0) return false;

			// Come Timone.parseXml: la versione è quella della prima pagina
			version = ((Element) pagine.item(0)).getAttribute("versione");
			if (version.isEmpty()) version = "0";
			nPagine = pagine.getLength();
			return true;
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
	}

	public String getVersion() {
		return version;
	}

	public int getNPagine() {
		return nPagine;
	}
}
