/*
 * Walks a folder, records the size of every regular file in sorted path order, then hashes each
 * file with MD5 and returns one ScannedFile per file it could read. Progress goes out on the
 * EventBus found through Locator. One report is posted with nothing processed before hashing
 * starts, then one after each file, whether or not that file could be read. After the loop, the
 * scan archive presentation is told how many files were signed. If the walk itself fails, the
 * IOException propagates before any report is posted.
 */
package it.valladex.integritychecker.archive;

import it.valladex.integritychecker.archive.ui.ScanArchivePresentationProvider;
import it.valladex.netbeans.util.Locator;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.DigestInputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.HexFormat;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Stream;

import javax.annotation.Nonnull;

import org.joda.time.DateTime;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import com.google.common.eventbus.EventBus;

/***********************************************************************************************************************
 *
 * Scans a folder: signs each regular file under it with its MD5 and posts a {@link ScanProgress} on the shared
 * {@link EventBus} before the first file and after each one.
 *
 **********************************************************************************************************************/
public class Scanner
  {
    private static final Logger log = LoggerFactory.getLogger(Scanner.class);

    @Nonnull
    public List<ScannedFile> scan (final @Nonnull Path folder)
      throws IOException
      {
        final EventBus eventBus = Locator.find(EventBus.class);
        final DateTime startDateTime = new DateTime();
        // LinkedHashMap keeps the sorted walk order, so files are hashed and reported in the same
        // order in which their sizes were taken.
        final Map<Path, Long> sizes = new LinkedHashMap<>();

        // The try-with-resources closes the directory handles that Files.walk keeps open while the
        // stream is consumed.
        try (final Stream<Path> paths = Files.walk(folder))
          {
            // All sizes are measured before any hashing, so the opening report already carries the
            // full totals; sorting gives a stable order that ScannerTest depends on.
            for (final Path file : (Iterable<Path>)paths.filter(Files::isRegularFile).sorted()::iterator)
              {
                sizes.put(file, Files.size(file));
              }
          }

        // Example: files of 3 and 5 bytes give a totalSize of 8.
        final long totalSize = sizes.values().stream().mapToLong(Long::longValue).sum();
        final List<ScannedFile> scannedFiles = new ArrayList<>();
        int processedFileCount = 0;
        long processedSize = 0;
        // The opening report has 0 processed. For an empty folder it is the only report, and it
        // already reads 0 of 0.
        eventBus.post(new ScanProgress(startDateTime, new DateTime(), sizes.size(), 0, totalSize, 0));

        for (final Map.Entry<Path, Long> entry : sizes.entrySet())
          {
            try
              {
                scannedFiles.add(new ScannedFile.Builder().withFile(entry.getKey())
                                                          .withSignature(md5(entry.getKey()))
                                                          .withScanDateTime(new DateTime())
                                                          .build());
              }
            catch (IOException e)
              {
                // An unreadable file is logged and left out of the result, but the loop goes on
                // and still counts it below.
                log.warn("Cannot read {}: {}", entry.getKey(), e.toString());
              }

            // The size taken during the walk is added, not the number of bytes actually hashed, so
            // processedSize ends at exactly totalSize even when a file failed.
            processedSize += entry.getValue();
            // The pre-increment makes the report after the first file say 1 processed, and the
            // last report says sizes.size().
            eventBus.post(new ScanProgress(startDateTime, new DateTime(), sizes.size(), ++processedFileCount,
                                           totalSize, processedSize));
          }

        // This runs after the last progress report. The count covers only files that were signed,
        // so it can be lower than the total file count.
        Locator.find(ScanArchivePresentationProvider.class).createPresentation()
                                                         .notify("Scanned " + scannedFiles.size() + " files in " + folder);
        return scannedFiles;
      }

    @Nonnull
    private static String md5 (final @Nonnull Path file)
      throws IOException
      {
        try
          {
            // A fresh digest is created per call because a MessageDigest accumulates state across
            // updates.
            final MessageDigest digest = MessageDigest.getInstance("MD5");

            try (final InputStream is = new DigestInputStream(Files.newInputStream(file), digest))
              {
                // Reading the stream to its end through the DigestInputStream feeds every byte
                // into the digest; the bytes themselves are discarded.
                is.transferTo(OutputStream.nullOutputStream());
              }

            // digest() completes the hash, and its 16 bytes are rendered as 32 lowercase hex
            // characters.
            return HexFormat.of().formatHex(digest.digest());
          }
        catch (NoSuchAlgorithmException e)
          {
            // The Java platform is required to provide MD5, so this is not expected to happen; it
            // becomes an unchecked exception instead of a second checked one.
            throw new IllegalStateException(e);
          }
      }
  }
